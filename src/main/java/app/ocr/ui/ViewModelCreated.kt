package app.ocr.ui

/**
 * Started once from [OcrViewModel]'s init. The extract button reads [OcrViewModel.ocrText]'s
 * current value without collecting it, and a WhileSubscribed flow is only current while it is
 * collected, so this keeps it collected for the view model's life.
 */
suspend fun onViewModelCreated(viewModel: OcrViewModel) {
    // Values are dropped. The collection only keeps the flow subscribed.
    viewModel.ocrText.collect {}
}
