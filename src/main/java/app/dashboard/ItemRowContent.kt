/*
 * Composes one lazy-list row for the document at the given index, building three no-argument
 * ItemActions callbacks and passing them with the document to DocumentCard. Each callback is
 * remembered in its own replace group. It is recreated only when its captured value or the
 * document instance changes, so recomposing with the same inputs keeps the same lambda objects.
 * Skipping is decided from the scope and index flags before items is read.
 */
package app.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import android.content.Context

import app.model.SavedDocument

import kotlin.jvm.internal.Lambda

/**
 * Composes one document row, remembering its open, share and delete callbacks.
 */
class ItemRowContent(
    val items: List<*>,
    val onSelect: (Any?) -> Any?,
    val context: Context,
    val scope: DashboardViewModel,
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        scopeArg: Any?,
        indexArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val itemScope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // When the caller's flags leave the scope undecided, the composer is asked and the answer
        // is merged in. The index gets the same treatment in the condition below, and the row is
        // skipped only if the merged flags match 146 under mask 0x93 and the composer allows
        // skipping.
        val dirty = if ((changed and 6) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            // An index outside the list throws IndexOutOfBoundsException, and an entry that is not
            // a SavedDocument throws ClassCastException.
            val item = items[index] as SavedDocument
            composer.startReplaceGroup(-2080399660)
            composer.startReplaceGroup(1595461205)
            val onSelect = this.onSelect
            // Uses or rather than || so both changed checks run and each keeps its slot in step on
            // every pass.
            val openChanged = composer.changed(onSelect) or composer.changedInstance(item)
            var rememberedOpen = composer.rememberedValue()
            val empty = Composer.Empty
            if (openChanged || rememberedOpen == empty) {
                rememberedOpen = ItemActions(onSelect, item, 0)
                composer.updateRememberedValue(rememberedOpen)
            }
            val onTap = rememberedOpen as () -> Any?
            composer.endReplaceGroup()
            composer.startReplaceGroup(1595463489)
            val context = this.context
            val shareChanged = composer.changedInstance(context) or composer.changedInstance(item)
            var rememberedShare = composer.rememberedValue()
            if (shareChanged || rememberedShare == empty) {
                rememberedShare = ItemActions(context, item, 1)
                composer.updateRememberedValue(rememberedShare)
            }
            val onShare = rememberedShare as () -> Any?
            composer.endReplaceGroup()
            composer.startReplaceGroup(1595466167)
            val scope = this.scope
            val deleteChanged = composer.changedInstance(scope) or composer.changedInstance(item)
            var rememberedDelete = composer.rememberedValue()
            if (deleteChanged || rememberedDelete == empty) {
                rememberedDelete = ItemActions(scope, item, 2)
                composer.updateRememberedValue(rememberedDelete)
            }
            val onDelete = rememberedDelete as () -> Any?
            composer.endReplaceGroup()
            DocumentCard(item, onTap, onShare, onDelete, composer, 0)
            // This closes the outer group opened by startReplaceGroup(-2080399660).
            composer.endReplaceGroup()
        }
        return Unit
    }
}
