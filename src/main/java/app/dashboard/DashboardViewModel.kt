package app.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.documents.DocumentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The dashboard's state: the saved documents, the plan, and the save flow's flags.
 */
class DashboardViewModel(val repository: DocumentRepository) : ViewModel() {
    /**
     * The view model changes these flags. uiState combines them with the repository flows.
     */
    val isSaving = MutableStateFlow(false)
    val message = MutableStateFlow<String?>(null)
    val showPaywall = MutableStateFlow(false)

    /**
     * Emits only once every source has a value. Until then the initial state below stands.
     */
    val uiState: StateFlow<DashboardUiState> = combine(
        repository.documents,
        repository.isPremium,
        isSaving,
        message,
    ) { documents, isPro, saving, message ->
        DashboardUiState(documents, isPro, (DocumentRepository.FreeLimit - documents.size).coerceAtLeast(0), saving, message)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        DashboardUiState(emptyList(), false, DocumentRepository.FreeLimit, false, null),
    )
}
