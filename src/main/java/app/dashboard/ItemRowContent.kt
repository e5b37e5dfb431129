package app.dashboard

import android.content.Context

import app.model.SavedDocument as DocumentItem
import app.dashboard.DashboardViewModel as DataHolder

import kotlin.jvm.internal.Lambda

/**
 * Composes one document row, remembering its open, share and delete callbacks.
 */
class ItemRowContent(
    val items: List<*>,
    val onSelect: (Any?) -> Any?,
    val context: Context,
    val scope: DataHolder,
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        scopeArg: Any?,
        indexArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val itemScope = scopeArg as x.c_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as O.p_2
        val changed = (changedArg as Number).toInt()
        // When the caller did not mark the scope as known, its change bit comes from the composer:
        // 4 means changed, 2 means unchanged.
        val dirty = if ((changed and 6) == 0) {
            (if (composer.f(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // The index bit is worked out the same way (32 or 16); 146 means that nothing relevant
        // changed, so the row can be skipped.
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 &&
            composer.x()
        ) {
            composer.L()
        } else {
            val item = items[index] as DocumentItem
            composer.Q(-2080399660)
            composer.Q(1595461205)
            val onSelect = this.onSelect
            val openChanged = composer.f(onSelect) or composer.h(item)
            var rememberedOpen = composer.G()
            val empty = O.l_2.a
            // Each callback is remembered by its own inputs, so rows that have not changed keep
            // their lambda instances and do not recompose their children.
            if (openChanged || rememberedOpen == empty) {
                rememberedOpen = ItemActions(onSelect, item, 0)
                composer.a0(rememberedOpen)
            }
            val onTap = rememberedOpen as () -> Any?
            composer.p(false)
            composer.Q(1595463489)
            val context = this.context
            val shareChanged = composer.h(context) or composer.h(item)
            var rememberedShare = composer.G()
            if (shareChanged || rememberedShare == empty) {
                rememberedShare = ItemActions(context, item, 1)
                composer.a0(rememberedShare)
            }
            val onShare = rememberedShare as () -> Any?
            composer.p(false)
            composer.Q(1595466167)
            val scope = this.scope
            val deleteChanged = composer.h(scope) or composer.h(item)
            var rememberedDelete = composer.G()
            if (deleteChanged || rememberedDelete == empty) {
                rememberedDelete = ItemActions(scope, item, 2)
                composer.a0(rememberedDelete)
            }
            val onDelete = rememberedDelete as () -> Any?
            composer.p(false)
            DocumentCard(item, onTap, onShare, onDelete, composer, 0)
            // This closes the outer group opened by Q(-2080399660).
            composer.p(false)
        }
        return Unit
    }
}
