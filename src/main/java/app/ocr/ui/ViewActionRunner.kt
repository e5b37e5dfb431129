/*
 * Packs four click actions into one function object chosen by kind, with three untyped slots whose
 * meaning changes per kind: kind 0 copies the document title into a text state and sets a flag,
 * kind 1 deletes the document then runs a follow-up action, kind 2 starts OCR or runs a fallback,
 * and other kinds save the title. The secondary constructors build kinds 2 and 3 with the
 * arguments rearranged; mismatched slot types throw ClassCastException on invoke.
 */
package app.ocr.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.model.SavedDocument as Document
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewActionRunner(
    private val source: Any,
    private val target: Any,
    private val viewModel: Any,
    private val kind: Int,
) : () -> Unit {

    /**
     * Kind 2: source is a Boolean state, and target is the fallback action run when that state is
     * false.
     */
    constructor(target: () -> Unit, viewModel: OcrViewModel, source: MutableState<Boolean>) :
        this(source, target, viewModel, 2)

    constructor(viewModel: OcrViewModel, source: MutableState<String>, target: MutableState<Boolean>) :
        this(source, target, viewModel, 3)

    override fun invoke() {
        when (kind) {
            0 -> {
                // The title becomes an empty string when no document is loaded.
                val document = (source as MutableState<Document?>).value
                (target as MutableState<String>).value = document?.title.orEmpty()
                (viewModel as MutableState<Boolean>).value = true
            }
            1 -> {
                // Kind 1 launches in the scope passed as source, running the action after the
                // document is deleted.
                val scope = source as CoroutineScope
                scope.launch {
                    deleteDocumentThen(target as OcrViewModel, viewModel as () -> Unit)
                }
            }
            2 -> {
                val remaining = source as MutableState<Boolean>
                if (remaining.value) {
                    val vm = viewModel as OcrViewModel
                    // The Pro flag starts false, so taps before the premium flow emits get the
                    // unlock message.
                    val ocrIsAvailable = vm.ocrText.value
                    val errorMessage = vm.errorMessage
                    when {
                        !ocrIsAvailable ->
                            errorMessage.value = "Unlock Pro to extract text."
                        else -> {
                            val currentDocument = vm.document.value
                            // A still-null document gives an empty list and so the no-images
                            // message.
                            val imagePaths = currentDocument?.pageImages.orEmpty()
                            if (imagePaths.isEmpty()) {
                                errorMessage.value = "No page images available for OCR."
                            } else {
                                vm.viewModelScope.launch {
                                    runOcr(vm, imagePaths)
                                }
                            }
                        }
                    }
                } else {
                    (target as () -> Unit).invoke()
                }
            }
            else -> {
                val title = (source as MutableState<String>).value
                val vm = viewModel as OcrViewModel
                // The flag is set false right after launching, without waiting for the save to
                // finish.
                vm.viewModelScope.launch {
                    saveTitle(vm, title)
                }
                (target as MutableState<Boolean>).value = false
            }
        }
    }
}
