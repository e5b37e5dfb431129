/*
 * Holds the OCR screen's state for the document whose id comes from the saved state: a live
 * document flow, the Pro flag, recognized text, an extracting flag and a pending error message.
 * Each mutable flow is public so the helper functions and click runners in this package can write
 * it, and each has a read-only StateFlow view.
 */
package app.ocr.ui

import androidx.lifecycle.SavedStateHandle
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dao.DocumentLoader
import app.data.DocumentFlow
import app.documents.DocumentRepository
import app.model.SavedDocument as Document
import app.ocr.OcrEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OcrViewModel(
    savedStateHandle: SavedStateHandle,
    val documentRepository: DocumentRepository,
    val ocrEngine: OcrEngine,
) : ViewModel() {
    /**
     * Throws IllegalStateException if the saved state has no documentId entry.
     */
    val documentId: String = checkNotNull(savedStateHandle.get<String>("documentId"))

    // Observes the single document row with this id.
    val document: StateFlow<Document?> = run {
        // Shared with a null start value; the query keeps running five seconds after the last
        // collector leaves, so short gaps do not restart it.
        val dao = documentRepository.dao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE id = ? LIMIT 1", 1)
        query.bindString(1, documentId)
        // Room re-runs the query whenever the documents table changes, so writes such as a title
        // change reach this flow.
        val tables = arrayOf("documents")
        val loader = DocumentLoader(dao, query, 3)
        val database = dao.db
        DocumentFlow(CoroutinesRoom.createFlow(database, false, tables, loader), documentRepository, 0)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000L),
        null,
    )

    // Whether Pro is unlocked; text extraction requires it.
    val ocrText: StateFlow<Boolean> = documentRepository.isPremium.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000L),
        false,
    )
    val ocrTextMutable: MutableStateFlow<String?> = MutableStateFlow(null)
    val ocrTextState: StateFlow<String?> = ocrTextMutable.asStateFlow()
    val extracting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val extractingState: StateFlow<Boolean> = extracting.asStateFlow()
    /**
     * Set by runOcr and the OCR click runner, cleared by showErrorMessage after the snackbar is
     * shown.
     */
    val errorMessage: MutableStateFlow<String?> = MutableStateFlow(null)
    val errorMessageState: StateFlow<String?> = errorMessage.asStateFlow()

    init {
        viewModelScope.launch {
            onViewModelCreated(this@OcrViewModel)
        }
    }

    suspend fun deleteDocument(): Boolean {
        // Deletes this document (row and files); returns true once the IO delete completes, and an
        // exception propagates to the caller.
        withContext(Dispatchers.IO) {
            documentRepository.deleteDocument(documentId)
        }
        return true
    }
}
