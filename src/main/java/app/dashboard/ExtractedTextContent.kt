/*
 * Composes one of three bodies behind a single function object, chosen by variant: a plan header
 * from DashboardUiState, a padded column with a title, a remembered copy callback and the
 * extracted text, or an extract button's icon and label. The two-argument constructor always
 * yields variant 2 and stores a second MutableState in context. The three-argument one takes the
 * variant from the caller, and context then carries a callback or an Android Context. Every branch
 * first checks the changed flags and may skip; otherwise it emits its content.
 */
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dashboard

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.runtime.Updater
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.InternalComposeApi

import androidx.compose.ui.text.TextStyle

import L.p2
import androidx.compose.material3.LocalTypography
import L.v0
import L.z0_2

import android.content.Context

/** Composable slots for the list header, the extracted-text sheet and the extract button. */
class ExtractedTextContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Any value other than 0 or 1 falls into the last branch of invoke, not just 2.
     */
    val variant: Int
    /**
     * Its value is cast per branch: DashboardUiState in variant 0, a nullable String in variant 1,
     * and a Boolean in the last branch. Any other type makes the cast throw ClassCastException.
     */
    val textState: MutableState<Any?>
    /**
     * Cast to a no-argument callback in variant 0, to Context in variant 1, and to a MutableState
     * holding a Boolean in the last branch.
     */
    val context: Any?

    constructor(textState: MutableState<Any?>, proState: MutableState<Any?>) {
        variant = 2
        this.textState = textState
        context = proState
    }

    constructor(context: Any?, textState: MutableState<Any?>, variant: Int) {
        this.variant = variant
        this.context = context
        this.textState = textState
    }

    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val modifier = Modifier
        val state = textState
        val captured = context
        when (variant) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The group is skipped only when the flags masked with 0x11 equal 16 and the
                // composer reports it may skip; any other combination composes the body again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    PlanHeader((state.value as DashboardUiState).isPro, (state.value as DashboardUiState).remainingFreeSlots,
                        captured as () -> Any?, composer, 0)
                }
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillMaxWidth = Modifier.fillMaxWidth()
                    // fillMaxWidth is kept on its own so the scrolling text below reuses the full
                    // width without the 20dp side and 28dp bottom padding.
                    val columnModifier = fillMaxWidth.padding(horizontal = 20.dp).padding(bottom = 28.dp)
                    val measurePolicy = w.t_2.a(Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val createNode = ComposeUiNode.Constructor
                    // Emits the column's layout node by hand: a new node while the composer is
                    // inserting, otherwise the node already at this position is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered in the slot table and applied to the node only on
                    // insertion or when it differs, so an unchanged hash costs no node update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val typographyLocal = LocalTypography
                    val titleStyle: TextStyle = composer.consume(typographyLocal).headlineSmall
                    p2.b("Extracted text", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 6, 0, 65534)
                    w.e_2.a(composer, modifier.height(8.dp))
                    composer.startReplaceGroup(-1292072879)
                    val appContext = captured as Context
                    // Uses or rather than || so both changed checks always run. Each one reads and
                    // updates its own slot, and skipping one would shift the slots read after it.
                    val inputsChanged = composer.changedInstance(appContext) or composer.changed(state)
                    var remembered = composer.rememberedValue()
                    // Composer.Empty marks an empty slot, so the callback is created on first composition
                    // as well.
                    if (inputsChanged || remembered == Composer.Empty) {
                        // Rebuilt on first composition or when the Context or the state object
                        // changes; otherwise the same ActionRunner instance is reused across
                        // recompositions.
                        remembered = app.ocr.ui.ActionRunner(appContext, state, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onCopy = remembered as () -> Any?
                    composer.endReplaceGroup()
                    z0_2.i(onCopy, null, false, null, null, null, null, null, null, app.ocr.ui.DialogButtonContent.ResultSheet.TAG, composer, 805306368, 510)
                    var value = state.value as String?
                    if (value == null) {
                        value = ""
                    }
                    // Null is first turned into an empty string, so null, "" and whitespace such
                    // as "  " all show the placeholder, while any other text is shown as it is.
                    val text = if (value.isBlank()) "No text found on these pages." else value
                    val bodyStyle: TextStyle = composer.consume(typographyLocal).bodyLarge
                    // The body text keeps the full width and scrolls vertically with the
                    // ScrollState that L2.f_2.p0 returns for this composer.
                    p2.b(text, fillMaxWidth.verticalScroll(L2.f_2.p0(composer)), 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65532)
                    composer.endNode()
                }
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Builds the "text fields" icon once and caches it.
                    var icon = z4.l_2.b
                    // The vector is kept in the static field z4.l_2.b, so only a composition that
                    // finds it null builds it and later ones reuse it.
                    if (icon == null) {
                        // A 24dp icon over a 24 by 24 viewport, so path units map one to one onto
                        // dp.
                        val builder = ImageVector.Builder("Outlined.TextFields", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        // First shape: a large T whose bar spans x 2.5 to 15.5 and y 4 to 7, with
                        // a stem from x 7.5 to 10.5 running down to y 19.
                        path.moveTo(2.5f, 4.0f)
                        path.verticalLineToRelative(3.0f)
                        path.horizontalLineToRelative(5.0f)
                        path.verticalLineToRelative(12.0f)
                        path.horizontalLineToRelative(3.0f)
                        path.lineTo(10.5f, 7.0f)
                        path.horizontalLineToRelative(5.0f)
                        path.lineTo(15.5f, 4.0f)
                        path.horizontalLineToRelative(-13.0f)
                        path.close()
                        // Second shape: a smaller T with its bar at x 12.5 to 21.5 and y 9 to 12,
                        // and a stem from x 15.5 to 18.5 running down to y 19.
                        path.moveTo(21.5f, 9.0f)
                        path.horizontalLineToRelative(-9.0f)
                        path.verticalLineToRelative(3.0f)
                        path.horizontalLineToRelative(3.0f)
                        path.verticalLineToRelative(7.0f)
                        path.horizontalLineToRelative(3.0f)
                        path.verticalLineToRelative(-7.0f)
                        path.horizontalLineToRelative(3.0f)
                        path.lineTo(21.5f, 9.0f)
                        path.close()
                        builder.addPath(path.nodes, fill = fill)
                        z4.l_2.b = builder.build()
                        icon = z4.l_2.b
                    }
                    v0.a(icon, null, null, 0L, composer, 48, 12)
                    w.e_2.a(composer, modifier.padding(6.dp))
                    // The label is picked in order. While state.value is true it shows the reading
                    // message; otherwise a false Pro value in context gives the unlock prompt.
                    // Only with reading false and Pro true does it read Extract text.
                    p2.b(
                        if (state.value as Boolean) "Reading pages\u2026"
                        else if (!((captured as MutableState<Any?>).value as Boolean)) "Unlock Pro to extract text"
                        else "Extract text",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070)
                }
            }
        }
        return Unit
    }
}
