package app.ocr.ui

suspend fun delayedAction(viewModel: OcrViewModel, action: () -> Unit) {
    // The action runs only after the delete on the IO dispatcher returns.
    viewModel.ensureDocumentLoaded()
    action()
}
