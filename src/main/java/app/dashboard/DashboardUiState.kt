/*
 * Holds the dashboard's saved documents, Pro flag, free slots, saving flag and message.
 */
package app.dashboard

import app.model.SavedDocument

data class DashboardUiState(
    val documents: List<SavedDocument>,
    val isPro: Boolean,
    val remainingFreeSlots: Int,
    val isSaving: Boolean,
    val message: String?,
)
