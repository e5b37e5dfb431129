package app.ocr.ui

import app.dao.DocumentDeleter
import app.documents.DocumentRepository
import com.vellumtap.scanner.data.local.AppDatabase_Impl
import androidx.room.CoroutinesRoom

suspend fun saveTitle(viewModel: OcrViewModel, title: String) {
    val repository = viewModel.documentRepository
    val cleaned = title.trim()
    // A blank or whitespace-only title is replaced by the default title.
    val name = if (cleaned.isBlank()) DocumentRepository.defaultTitle() else cleaned
    val wrapped = DocumentDeleter(repository.dao, name, viewModel.documentId)
    CoroutinesRoom.execute(repository.dao.db as AppDatabase_Impl, false, wrapped)
}
