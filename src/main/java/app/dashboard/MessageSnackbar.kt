package app.dashboard

import androidx.compose.runtime.MutableState

import androidx.compose.material3.SnackbarHostState

/**
 * Shows the pending message of the UI state in the snackbar, then clears it.
 */
class MessageSnackbar(
    private val snackbar: SnackbarHostState,
    private val viewModel: DashboardViewModel,
    private val uiState: MutableState<Any?>,
) {
    /**
     * Returns at once when there is no pending message. The message is cleared only after showSnackbar
     * returns, so it is kept if that call is cancelled.
     */
    suspend fun show() {
        // uiState must hold a DashboardUiState or this cast throws.
        val message = (uiState.value as DashboardUiState).message ?: return
        snackbar.showSnackbar(message)
        // Clearing the message changes the effect key. The relaunched effect sees null and
        // returns.
        viewModel.message.value = null
    }
}
