/*
 * Runs text recognition over page images off the main thread, publishing the text or an error
 * message, and clears the extracting flag in finally so it resets on success, failure or
 * cancellation.
 */
package app.ocr.ui

import app.ocr.runOcrPages
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runOcr(viewModel: OcrViewModel, pageImages: List<File>) {
        viewModel.extracting.value = true
        try {
            val recognized = withContext(Dispatchers.IO) {
                runOcrPages(pageImages, viewModel.ocrEngine)
            }
            viewModel.ocrTextMutable.value = recognized
        } catch (e: Exception) {
            viewModel.errorMessage.value = e.message ?: "Text recognition failed."
        } finally {
            viewModel.extracting.value = false
        }
    }
