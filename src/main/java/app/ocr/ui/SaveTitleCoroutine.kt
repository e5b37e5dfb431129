package app.ocr.ui

import app.dao.DocumentDeleter
import app.documents.DocumentRepository
import com.vellumtap.scanner.data.local.AppDatabase_Impl
import J1.g_2

suspend fun saveTitle(viewModel: OcrViewModel, title: String) {
    val repository = viewModel.documentRepository
    val cleaned = title.trim()
    // A blank or whitespace-only title is replaced by the default title.
    val name = if (cleaned.isBlank()) DocumentRepository.defaultTitle() else cleaned
    val wrapped = DocumentDeleter(repository.dao, name, viewModel.documentId)
    g_2.a(repository.dao.db as AppDatabase_Impl, wrapped)
}
