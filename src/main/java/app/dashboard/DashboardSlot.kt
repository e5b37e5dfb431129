/*
 * Renders one of three composable slots, chosen by the mode each constructor fixes. Mode 0 draws a
 * padded box holding either an empty state or a remembered document list, plus a saving overlay.
 * Mode 1 draws a pair of top-bar buttons, and mode 2 a full-width bottom button. invoke takes the
 * receiver, Composer and changed flags as untyped values and casts them by mode, so each caller
 * must pass the types its mode expects. Click handlers and list content are kept with
 * rememberedValue and updateRememberedValue, and are rebuilt only when a compared input changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.dashboard

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Updater
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.CompositionLocalMap

import android.content.Context
import androidx.compose.runtime.MutableState
import app.empty.EmptyState
import kotlinx.coroutines.CoroutineScope
import app.ocr.ui.ActionRunner
import app.ocr.ui.OcrViewModel
import app.ocr.ui.ViewActionRunner
import app.model.SavedDocument

/**
 * Slot content for the dashboard scaffold. [mode] selects what is rendered:
 * 0 the body inside the scaffold padding, 1 the top app bar actions,
 * 2 the bottom app bar button.
 */
class DashboardSlot : (Any?, Any?, Any?) -> Any? {
    /**
     * Set only by the constructors to 0, 1 or 2; invoke sends every value other than 0 and 1 to
     * the bottom-button branch.
     */
    val mode: Int
    /**
     * Mode 0 reads its value as a DashboardUiState and mode 1 as a nullable SavedDocument; mode 2
     * casts the state itself to MutableState<Boolean>.
     */
    val state: MutableState<Any?>
    /**
     * Passed into every remembered handler and compared with composer.changed, so a new lambda
     * instance rebuilds them.
     */
    val onAction: () -> Any?
    val extra: Any
    /**
     * In mode 2 this holds the OcrViewModel, not a Context.
     */
    val context: Any
    /**
     * Holds a DashboardViewModel in mode 0, an OcrViewModel in mode 1, and in mode 2 the
     * MutableState whose Boolean value blocks the button.
     */
    val secondary: Any

    /**
     * Body mode; extra keeps the per-item callback later handed to ResultListContent.
     */
    constructor(
        state: MutableState<Any?>,
        onAction: () -> Any?,
        extra: (Any?) -> Any?,
        context: Context,
        secondary: DashboardViewModel,
    ) {
        mode = 0
        this.state = state
        this.onAction = onAction
        this.extra = extra
        this.context = context
        this.secondary = secondary
    }

    /**
     * Top-bar mode; the coroutine scope goes to extra and the OcrViewModel to secondary.
     */
    constructor(
        state: MutableState<Any?>,
        context: Context,
        holder: CoroutineScope,
        controller: OcrViewModel,
        onAction: () -> Any?,
    ) {
        mode = 1
        this.state = state
        this.context = context
        this.extra = holder
        this.secondary = controller
        this.onAction = onAction
    }

    /**
     * Bottom-bar mode; the item list goes to extra so invoke can test it for emptiness.
     */
    constructor(
        items: List<*>,
        state: MutableState<Any?>,
        onAction: () -> Any?,
        controller: OcrViewModel,
        secondaryState: MutableState<Any?>,
    ) {
        mode = 2
        this.extra = items
        this.state = state
        this.onAction = onAction
        this.context = controller
        this.secondary = secondaryState
    }

    /**
     * Each branch casts composerArg to Composer and changedArg to Number before reading any flags.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val emptySlot = Composer.Empty
        when (mode) {
            0 -> {
                // receiver is read only in mode 0, where it must be the scaffold's PaddingValues.
                val padding = receiver as PaddingValues
                val composer = composerArg as Composer
                val dirtyFlags = (changedArg as Number).toInt()
                var changedFlags = dirtyFlags
                // When neither bit of mask 6 is set, the composer compares padding itself and
                // records 4 if it differs, otherwise 2.
                if ((dirtyFlags and 6) == 0)
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)

                // Skips only when bits 16 and 2 are set and bits 1 and 4 are clear. For example,
                // 18 and 19 gives 18 and skips, while 20 and 19 gives 16 and does not; no node has
                // been started yet, so none is left open.
                if ((changedFlags and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                val modifierCompanion = Modifier
                // Fills the available size, then insets by the scaffold padding so the content
                // stays inside it.
                val layoutModifier = Modifier.fillMaxSize().padding(padding)
                val boxAlignment = Alignment.TopStart
                val boxMeasure = maybeCachedBoxMeasurePolicy(boxAlignment, false)

                // The key hash, locals and materialized modifier are read from the surrounding
                // group before startReusableNode opens the node they are applied to.
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materialize(layoutModifier)

                val createNode = ComposeUiNode.Constructor
                composer.startReusableNode()
                // A node is created on first composition; on recomposition useNode moves to the
                // existing one.
                if (composer.inserting) {
                    composer.createNode(createNode)
                } else {
                    composer.useNode()
                }

                // Updater.set writes a value into the node on insert or when it differs from the
                // value last stored.
                Updater<ComposeUiNode>(composer).set(boxMeasure, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)

                val inserting = composer.inserting
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is cached in the slot table and written to the node only on insert
                // or when it differs from the cached one.
                if (inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }

                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                val boxScope = BoxScopeInstance
                val isEmpty = (state.value as DashboardUiState).documents.isEmpty()
                val alignCenter = Alignment.Center

                // The empty state shows only when there are no documents and no save is running.
                // An empty list while isSaving is true falls to the list branch instead, with the
                // saving surface drawn over it.
                if (isEmpty && !(state.value as DashboardUiState).isSaving) {
                    // Each branch has its own replace-group key, so switching branches replaces
                    // the content instead of reusing the other branch's slots.
                    composer.startReplaceGroup(1974932763)
                    val emptyModifier = with(boxScope) { modifierCompanion.align(alignCenter) }
                    EmptyState.show(emptyModifier, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1975043371)

                    // The 96.dp bottom inset keeps the last items clear of the list's bottom edge,
                    // and spacedBy puts 12.dp between items.
                    val paddingValues = PaddingValues(start = 16.dp, end = 16.dp, bottom = 96.dp)

                    val spacedBy = Arrangement.spacedBy(12.dp, Alignment.Top)

                    composer.startReplaceGroup(-1460302957)

                    // Every changed and changedInstance call must run on each recomposition in
                    // this order, so the chain uses the non-short-circuit or rather than ||.
                    val existingStateChanged = composer.changed(state)
                    val existingActionChanged = existingStateChanged or composer.changed(onAction)
                    val itemCallback = extra as (Any?) -> Any?
                    val existingItemChanged = existingActionChanged or composer.changed(itemCallback)

                    val hostContext = context as Context
                    val contextChanged = existingItemChanged or composer.changedInstance(hostContext)
                    val holder = secondary as DashboardViewModel
                    val storeChanged = contextChanged or composer.changedInstance(holder)

                    // Reuse the remembered list content unless one of its inputs changed
                    var listScope = composer.rememberedValue()
                    // Composer.Empty marks a slot that has never stored a value, so the first
                    // composition always builds the content.
                    if (storeChanged || listScope === emptySlot) {
                        listScope = ResultListContent(state, onAction, itemCallback, hostContext, holder)
                        composer.updateRememberedValue(listScope)
                    }
                    val listContent = listScope as (Any?) -> Any?

                    composer.endReplaceGroup()
                    R3.a_2.H(
                        null, null, paddingValues, false, spacedBy,
                        null, null, false, listContent, composer, 24960
                    )
                    composer.endReplaceGroup()
                }

                // This group sits outside both branch groups, so the saving overlay can appear
                // whether the empty state or the list was drawn.
                composer.startReplaceGroup(-1460278706)
                val saving = (state.value as DashboardUiState).isSaving
                // While isSaving is true, a surface with 24 percent rounded corners is centred in
                // the box, drawn after the list, with SAVING_ROW as its content.
                if (saving) {
                    val surfaceShape = RoundedCornerShape(24)
                    val centered = with(boxScope) { modifierCompanion.align(alignCenter) }
                    val savingRow = ScanScreenSlots.SAVING_ROW

                    val defaultColor = 0L
                    L.k2_2.a(
                        centered, surfaceShape, defaultColor, defaultColor, 6,
                        0.0f, null, savingRow, composer, 12607488, 108
                    )
                }
                composer.endReplaceGroup()
                // Ends the node that started with composer.startReusableNode(); every start and end group call
                // must stay paired in this order.
                composer.endNode()
            }

            1 -> {
                val composer = composerArg as Composer
                val dirtyFlags = (changedArg as Number).toInt()
                // Skips when the flags masked by 0x11 equal 16, which means bit 16 is set and bit
                // 1 is clear, and the composer allows skipping.
                if ((dirtyFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1292218465)
                    val stateChanged = composer.changed(state)
                    val hostContext = context as Context
                    val selectionChanged = stateChanged or composer.changedInstance(hostContext)
                    var selectionAction = composer.rememberedValue()
                    // ActionRunner is rebuilt only when state or the context instance changes.
                    if (selectionChanged || selectionAction === emptySlot) {
                        selectionAction = ActionRunner(state, hostContext)
                        composer.updateRememberedValue(selectionAction)
                    }
                    val onSelectionClick = selectionAction as () -> Any?
                    composer.endReplaceGroup()
                    // The selection button is enabled only while the state holds a non-null
                    // SavedDocument.
                    L.z0_2.f(
                        onSelectionClick, null, (state.value as SavedDocument?) != null, null, null,
                        ScanScreenSlots.SHARE_ITEM, composer, 196608, 26
                    )

                    // The second handler is keyed on the scope, the view model and onAction, and
                    // its ViewActionRunner gets 1 as the last argument.
                    composer.startReplaceGroup(-1292208568)
                    val holder = extra as CoroutineScope
                    val holderChanged = composer.changedInstance(holder)
                    val controller = secondary as OcrViewModel
                    val actionChanged = holderChanged or composer.changedInstance(controller) or composer.changed(onAction)
                    var holderAction = composer.rememberedValue()
                    if (actionChanged || holderAction === emptySlot) {
                        holderAction = ViewActionRunner(holder, controller, onAction, 1)
                        composer.updateRememberedValue(holderAction)
                    }
                    val onHolderClick = holderAction as () -> Any?
                    composer.endReplaceGroup()
                    // Unlike the first call, this one passes a constant false as its third
                    // argument, so it does not depend on state.
                    L.z0_2.f(
                        onHolderClick, null, false, null, null,
                        ScanScreenSlots.DELETE_ITEM, composer, 196608, 30
                    )
                }
            }

            else -> {
                val composer = composerArg as Composer
                val dirtyFlags = (changedArg as Number).toInt()
                // Uses the same 0x11 mask and value 16 as the top-bar branch.
                if ((dirtyFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val secondaryState = secondary as MutableState<Any?>
                    // Example: a false secondary value with a list of 3 items gives true; a true
                    // value, or an empty list, gives false.
                    val buttonEnabled = !(secondaryState.value as Boolean) && !(extra as List<*>).isEmpty()
                    val buttonModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    composer.startReplaceGroup(-1292193332)
                    // The same fixed order applies: state, onAction, then the controller instance.
                    val stateChanged = composer.changed(state) or composer.changed(onAction)
                    val controller = context as OcrViewModel
                    val controllerChanged = stateChanged or composer.changedInstance(controller)
                    var buttonAction = composer.rememberedValue()
                    if (controllerChanged || buttonAction === emptySlot) {
                        // This overload builds the runner from onAction, the controller and state
                        // cast to MutableState<Boolean>, not from a scope as in mode 1.
                        buttonAction = ViewActionRunner(onAction as () -> Unit, controller, state as MutableState<Boolean>)
                        composer.updateRememberedValue(buttonAction)
                    }
                    val onButtonClick = buttonAction as () -> Any?
                    composer.endReplaceGroup()
                    // ExtractedTextContent receives both states, so the button's content is built
                    // from the secondary state and state.
                    L.z0_2.e(
                        onButtonClick, buttonModifier, buttonEnabled, null, null, null, null, null, null,
                        W.f_2.b(1686008837, ExtractedTextContent(secondaryState, state), composer),
                        composer, 805306416
                    )
                }
            }
        }

        // Modes 1 and 2 reach this return whether they skipped or composed; mode 0 also returns
        // here unless it skipped early.
        return Unit
    }
}
