package app.ocr.ui

suspend fun deleteDocumentThen(viewModel: OcrViewModel, action: () -> Unit) {
    // The action runs only after the delete on the IO dispatcher returns.
    viewModel.deleteDocument()
    // If the delete throws, the action never runs.
    action()
}
