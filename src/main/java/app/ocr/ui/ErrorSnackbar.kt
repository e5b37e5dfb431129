package app.ocr.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

// Shows the pending message in the snackbar host, then clears it.
suspend fun showErrorMessage(
    snackbar: SnackbarHostState,
    viewModel: OcrViewModel,
    errorState: MutableState<String?>,
    ) {
        // A null pending message returns early, so the error is left uncleared.
        val message: String = errorState.value ?: return
        // Suspends until the snackbar is dismissed. If the effect is cancelled first, the message
        // stays set.
        snackbar.showSnackbar(message)
        // Cleared only after the snackbar call returns.
        viewModel.errorMessage.value = null
    }
