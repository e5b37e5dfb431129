package app.ocr.ui

/**
 * Started once from [OcrViewModel]'s init. Nothing in the view model implies work here: its
 * flows start when the viewer collects them.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun onViewModelCreated(viewModel: OcrViewModel) = Unit
