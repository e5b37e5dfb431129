package app.data

import app.documents.DocumentRepository
import app.model.SavedDocument
import com.vellumtap.scanner.data.local.DocumentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * A flow of one document row (or null), as saved documents. Kind 0 is the only kind.
 */
class DocumentFlow(
    private val rows: Flow<Any?>,
    private val repository: DocumentRepository,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Flow<SavedDocument?> {
    /**
     * A null row gives null. Each other row becomes a SavedDocument through the repository's
     * toSavedDocument.
     */
    override suspend fun collect(collector: FlowCollector<SavedDocument?>) =
        rows.map { row -> (row as DocumentEntity?)?.let { with(repository) { it.toSavedDocument() } } }.collect(collector)
}
