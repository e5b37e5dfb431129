/*
 * Supplies seven composable bodies for the scan screen through one two-argument function object.
 * The companion constants fix slot values 0 to 6, and invoke switches on that value. Slots 0 and 4
 * emit their own layout node by hand, slot 1 resolves top bar colours against defaults, and the
 * rest pass a label string or an icon on. Each branch checks the changed flags first and skips
 * when the composer allows it. The add icon for slot 3 is built once and kept in a static field
 * shared by all instances.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.dashboard

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.runtime.Updater
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

import androidx.compose.material3.LocalColorScheme
import L.p2
import L.q2_2
import L.r2_2
import androidx.compose.material3.LocalTypography
import L.v0
import L.y1_2

import w.Q_2

import androidx.compose.ui.text.TextStyle

/** The scan screen's composable slots, selected by [slot]. */
class ScanScreenSlots(@JvmField val slot: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val modifier = Modifier
        when (slot) {
            0 -> {
                val composer = composerArg as Composer
                // Repeated in every branch: when the flags masked with 3 equal 2 and the composer
                // may skip, the stored group is kept as it is.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val measurePolicy = w.t_2.a(Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val createNode = ComposeUiNode.Constructor
                    // Emits a layout node: created while inserting, reused otherwise. Its measure
                    // policy, locals, key hash and modifier are then set before the children are
                    // emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set writes to the node only when inserting or when the value differs
                    // from the one it remembered.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is stored in the slot table and applied to the node only on
                    // insertion or when it changed.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    p2.b("VellumTap", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                    val labelStyle: TextStyle = composer.consume(LocalTypography).bodyMedium
                    // The subtitle takes its colour from the s field of LocalColorScheme and the
                    // bodyMedium style, both read from the composer.
                    p2.b("Offline \u00b7 on-device", null, composer.consume(LocalColorScheme).s, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, labelStyle, composer, 6, 0, 65530)
                    // This closes the node opened by composer.startReusableNode(); without it the composer's
                    // groups would fall out of balance.
                    composer.endNode()
                }
            }
            1 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // TITLE_COLUMN, the slot 0 instance, is the first argument to L.u_2.d below.
                    val title = TITLE_COLUMN
                    val colorLocal = LocalColorScheme
                    val containerColor = composer.consume(colorLocal).n
                    val unspecified = h0.u_2.g
                    val defaults: q2_2 = r2_2.a(composer.consume(colorLocal))
                    // Each colour equal to 16L is replaced by its default from r2_2.a. For
                    // example, a containerColor of 16L becomes defaults.a. The other four all test
                    // the same h0.u_2.g value, so they either all keep it or all take defaults.b
                    // to defaults.e.
                    val container = if (containerColor == 16L) defaults.a else containerColor
                    val scrolledContainer = if (unspecified != 16L) unspecified else defaults.b
                    val navigationIcon = if (unspecified != 16L) unspecified else defaults.c
                    val titleColor = if (unspecified != 16L) unspecified else defaults.d
                    // Written with the test inverted, but it picks the same way as the three lines
                    // above.
                    val actionIcon = if (unspecified == 16L) defaults.e else unspecified
                    L.u_2.d(title, null, null, null, 0.0f, null,
                        q2_2(container, scrolledContainer, navigationIcon, titleColor, actionIcon), composer, 6, 190)
                }
            }
            2 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The plus sign is part of the label string itself.
                    p2.b("+ Scan Document", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 131070)
                }
            }
            3 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Builds the "add" icon once and caches it.
                    var icon = R3.a_2.a_3
                    // The static field R3.a_2.a_3 is the cache, so only the first composition that
                    // finds it null builds the vector.
                    if (icon == null) {
                        val builder = ImageVector.Builder("Outlined.Add", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        // Traces a plus shape from (19, 13): two bars 2 units thick, crossing at
                        // (12, 12) and each spanning 5 to 19.
                        path.moveTo(19.0f, 13.0f)
                        path.horizontalLineToRelative(-6.0f)
                        path.verticalLineToRelative(6.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(-6.0f)
                        path.horizontalLineTo(5.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineToRelative(6.0f)
                        path.verticalLineTo(5.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(6.0f)
                        path.horizontalLineToRelative(6.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        builder.addPath(path.nodes, fill = fill)
                        R3.a_2.a_3 = builder.build()
                        icon = R3.a_2.a_3
                    }
                    v0.a(icon, null, null, 0L, composer, 48, 12)
                }
            }
            4 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The two values are the horizontal then vertical padding: 20dp at the sides
                    // and 16dp above and below.
                    val rowModifier = modifier.padding(20.dp, 16.dp)
                    val centerVertically = Alignment.CenterVertically
                    val measurePolicy: MeasurePolicy = Q_2.a(Arrangement.Start, centerVertically, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val locals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(rowModifier)
                    val createNode = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The row's three children come in this order: the element sized 22dp, the
                    // 12dp-wide modifier passed to w.e_2.a, and the saving label.
                    y1_2.a(modifier.size(22.dp), 0L, 2f, 0L, 0, composer, 390, 26)
                    w.e_2.a(composer, Modifier.width(12.dp))
                    p2.b("Saving on device\u2026", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070)
                    // Closes the row node; all three children above are emitted inside it.
                    composer.endNode()
                }
            }
            5 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Slots 5 and 6 pass the Material outlined Share and Delete icons, each with
                    // its own description string.
                    v0.a(Icons.Outlined.Share, "Share PDF", null, 0L, composer, 48, 12)
                }
            }
            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    v0.a(Icons.Outlined.Delete, "Delete", null, 0L, composer, 48, 12)
                }
            }
        }
        return Unit
    }

    companion object {
        /** Each constant fixes one slot value; the when branch above draws its content. */
        @JvmField
        val TITLE_COLUMN = ScanScreenSlots(0)

        @JvmField
        val TOP_BAR = ScanScreenSlots(1)

        @JvmField
        val SCAN_BUTTON_LABEL = ScanScreenSlots(2)

        @JvmField
        val ADD_ICON = ScanScreenSlots(3)

        @JvmField
        val SAVING_ROW = ScanScreenSlots(4)

        @JvmField
        val SHARE_ITEM = ScanScreenSlots(5)

        /**
         * Slot 6 has no case of its own and falls into the else branch, as any value above 5
         * would.
         */
        @JvmField
        val DELETE_ITEM = ScanScreenSlots(6)
    }
}
