/*
 * Deletes the document with the given id through the view model's repository, running the call on
 * the IO dispatcher.
 */
package app.dashboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DocumentActionCoroutine(
    private val viewModel: DashboardViewModel,
    private val documentId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { viewModel.repository.deleteDocument(documentId) }
    }
}
