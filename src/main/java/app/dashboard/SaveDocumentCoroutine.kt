/*
 * Saves a reviewed scan through the view model's repository on the IO dispatcher and reports the
 * outcome through the view model's state.
 */
package app.dashboard

import app.documents.ReviewedScan
import app.documents.Saved as DocumentSaved
import app.documents.FreeLimitReached
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveDocumentCoroutine(
    private val viewModel: DashboardViewModel,
    private val scan: ReviewedScan,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isSaving is cleared in finally, so it drops after a save, a paywall result or an
        // exception.
        viewModel.isSaving.value = true
        try {
            when (withContext(Dispatchers.IO) { viewModel.repository.saveDocument(scan) }) {
                is DocumentSaved -> viewModel.message.value = "Document saved on this device."
                FreeLimitReached -> viewModel.showPaywall.value = true
            }
        } catch (e: Exception) {
            // Any exception becomes the message, with a fallback when it carries none.
            viewModel.message.value = e.message ?: "Could not save this scan."
        } finally {
            viewModel.isSaving.value = false
        }
    }
}
