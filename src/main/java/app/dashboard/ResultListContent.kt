/*
 * Fills a lazy list scope with one header interval, then one interval covering every document in
 * the current DashboardUiState. The header body is ExtractedTextContent in variant 0, carrying the
 * scan callback and the UI state. Each row body is an ItemRowContent over the same document list,
 * with the open callback, Context and view model.
 */
package app.dashboard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import C.U_2

import android.content.Context

/** Lazy list content: a header item followed by one row per document. */
class ResultListContent(
    private val uiState: MutableState<Any?>,
    private val onScan: () -> Any?,
    private val onOpen: (Any?) -> Any?,
    private val context: Context,
    private val scanState: DashboardViewModel,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val listScope = p1 as LazyListScope
        val state = uiState
        val contentHeader: (Any?, Any?, Any?) -> Any? = ExtractedTextContent(onScan, state, 0)
        val headerLambda = W.a_2(-723052013, contentHeader, true)
        val headerContentType = Y.a_2(2, null)
        val headerItem = N1.b_2(2, headerLambda)
        val headerItemLambda = W.a_2(-1010194746, headerItem, true)
        val headerInterval = x.f_2(null, headerContentType, headerItemLambda)
        val intervals = listScope.a
        // Added first with a count of one, so the header comes before every document row.
        intervals.a(1, headerInterval)
        // The list is read once, so keys, content types, count and rows all use the same snapshot
        // for this pass.
        val documents = (state.value as DashboardUiState).documents
        val documentKey = U1.c_2(3)
        val size = documents.size
        val itemKeys = U_2(documentKey, 26, documents)
        val contentType = C.b_2(28, documents)
        val rowContent: (Any?, Any?, Any?, Any?) -> Any? = ItemRowContent(documents, onOpen, context, scanState)
        val itemComposable = W.a_2(-632812321, rowContent, true)
        intervals.a(size, x.f_2(itemKeys, contentType, itemComposable))
        return Unit
    }
}
