package app.ocr.ui

import L.X1_2
import androidx.compose.runtime.MutableState

// Shows the pending message in the snackbar host, then clears it.
suspend fun saveExtractedText(
    scroller: X1_2,
    viewModel: OcrViewModel,
    textToSave: MutableState<String?>,
    ) {
        // A null pending message returns early, so the error is left uncleared.
        val text: String = textToSave.value ?: return
        X1_2.b(scroller, text)
        // Cleared only after the snackbar call returns.
        viewModel.errorMessage.value = null
    }
