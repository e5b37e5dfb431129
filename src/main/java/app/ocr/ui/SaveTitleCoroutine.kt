/*
 * Saves a trimmed title for the view model's document through Room; "  Notes " becomes "Notes",
 * while a blank entry falls back to the repository's default title.
 */
package app.ocr.ui

import app.dao.TitleUpdater
import app.documents.DocumentRepository
import androidx.room.CoroutinesRoom

suspend fun saveTitle(viewModel: OcrViewModel, title: String) {
    val repository = viewModel.documentRepository
    val cleaned = title.trim()
    val name = if (cleaned.isBlank()) DocumentRepository.defaultTitle() else cleaned
    val wrapped = TitleUpdater(repository.dao, name, viewModel.documentId)
    CoroutinesRoom.execute(repository.dao.db, false, wrapped)
}
