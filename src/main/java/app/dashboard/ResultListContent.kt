package app.dashboard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import C.U_2


import android.content.Context

/** Lazy list content: a header item followed by one row per document. */
class ResultListContent(
    private val pageCountState: MutableState<Any?>,
    private val onScan: () -> Any?,
    private val onOpen: (Any?) -> Any?,
    private val context: Context,
    private val scanState: DashboardViewModel,
) : (Any?) -> Any? {
    /**
     * The header is added first as one interval, then the rows, so index 0 of the list is always
     * the header.
     */
    override fun invoke(p1: Any?): Any? {
        val listScope = p1 as LazyListScope
        val state = pageCountState
        val contentState = onScan
        val contentHeader: (Any?, Any?, Any?) -> Any? = ExtractedTextContent(contentState, state, 0)
        // The integer keys identify the composable lambdas and have to stay stable between builds.
        val headerLambda = W.a_2(-723052013, contentHeader, true)
        val headerHeight = Y.a_2(2, null)
        val headerAnimation = N1.b_2(2, headerLambda)
        val stickyHeader = W.a_2(-1010194746, headerAnimation, true)
        val headerComposer = x.f_2(null, headerHeight, stickyHeader)
        val intervals = listScope.a
        intervals.a(1, headerComposer)
        val documents = (state.value as DashboardUiState).documents
        val itemAnimation = U1.c_2(3)
        // The item count is read once here, so the row interval covers the document list exactly
        // as it is in this snapshot.
        val size = documents.size
        val itemContent = U_2(itemAnimation, 26, documents)
        val contentType = C.b_2(28, documents)
        val dispatchers: (Any?, Any?, Any?, Any?) -> Any? = ItemRowContent(documents, onOpen, context, scanState)
        val itemComposable = W.a_2(-632812321, dispatchers, true)
        intervals.a(size, x.f_2(itemContent, contentType, itemComposable))
        return Unit
    }
}
