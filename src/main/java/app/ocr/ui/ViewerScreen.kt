package app.ocr.ui

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.dashboard.DashboardLambda
import app.dashboard.DashboardSlot
import app.dashboard.ExtractedTextContent
import app.model.SavedDocument
import app.ui.asState
import kotlinx.coroutines.flow.Flow

/**
 * One document: its pages in a pager under its title (which renames it), share and delete in the
 * top bar, and text extraction below with its sheet. [onUnlock] runs when no free slot is left
 * and Pro is not unlocked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ViewerScreen(viewModel: OcrViewModel, canExtract: Flow<Boolean>, onBack: () -> Unit, onUnlock: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Null until the document loads. Pages and title read it as absent until then.
    val document = viewModel.document.asState(null)
    val extracting = viewModel.extractingState.asState(false)
    val extracted = viewModel.ocrTextState.asState(null)
    val error = viewModel.errorMessageState.asState(null)
    // Starts false, so extraction stays gated until canExtract emits.
    val extractAllowed = canExtract.asState(false)
    val snackbar = remember { SnackbarHostState() }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(error.value) { showErrorMessage(snackbar, viewModel, error as MutableState<String?>) }

    // The rename field's text. It is kept apart from the document's title until confirmed.
    val title = remember { mutableStateOf("") }
    val renaming = remember { mutableStateOf(false) }
    // Empty while the document is loading, so the pager starts with no pages.
    val pages = (document.value as SavedDocument?)?.pageImages.orEmpty()
    val pagerState = rememberPagerState { pages.size }
    // Built once per view model. It reads the document through its state, not a captured value.
    val actions = remember(viewModel) { DashboardSlot(document, context, scope, viewModel, onBack) }
    // Rebuilt when pages change, so the button works with the current page list.
    val extractButton = remember(viewModel, pages) { DashboardSlot(pages, extractAllowed, onUnlock, viewModel, extracting) }
    // Rebuilt when the page list changes.
    val body = remember(pages) { DashboardLambda(pages, document, pagerState, extracting, 2) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    @Suppress("UNCHECKED_CAST")
                    val shown = document as MutableState<SavedDocument?>
                    TextButton(onClick = ViewActionRunner(document, title, renaming, 0), content = DocumentTitleButton(shown).content)
                },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } },
                actions = { actions.invoke(this, currentComposer, 0) },
            )
        },
        bottomBar = { extractButton.invoke(null, currentComposer, 0) },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding -> body.invoke(padding, currentComposer, 0) }

    // Dismissing only closes the dialog. Only the confirm button acts on the title.
    if (renaming.value) {
        AlertDialog(
            onDismissRequest = { renaming.value = false },
            title = { Text("Rename document") },
            text = { OutlinedTextField(title.value, { title.value = it }, label = { Text("Title") }, singleLine = true) },
            confirmButton = { TextButton(ViewActionRunner(viewModel, title, renaming), content = DialogButtonContent.StartBar.TAG) },
            dismissButton = { TextButton({ renaming.value = false }, content = DialogButtonContent.EndBar.TAG) },
        )
    }
    // The sheet shows while extracted text is set. Dismissing clears it, which hides the sheet.
    if (extracted.value != null) {
        // Keyed on the state object, not its text, so the same content reads each new value.
        val sheet = remember(extracted) { ExtractedTextContent(context, extracted, 1) }
        ModalBottomSheet(onDismissRequest = { viewModel.ocrTextMutable.value = null }) { sheet.invoke(this, currentComposer, 0) }
    }
}
