package app.dashboard

import androidx.compose.runtime.MutableState

import L.X1_2

/**
 * Shows the pending message of the UI state in the snackbar, then clears it.
 */
class PageTextLoader(
    private val reader: X1_2,
    private val job: DashboardViewModel,
    private val pageState: MutableState<Any?>,
) {
    /**
     * Returns at once when there is no pending message. The message is cleared only after reader.b
     * returns, so it is kept if that call is cancelled.
     */
    suspend fun load() {
        val pdf = (pageState.value as DashboardUiState).message ?: return
        reader.b(pdf)
        job.message.value = null
    }
}
