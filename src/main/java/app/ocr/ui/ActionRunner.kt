/*
 * Runs one of three click actions picked by kind, reading its input from a shared Compose state
 * each time it is invoked: kind 0 copies text to the clipboard, kind 1 hands a saved document to
 * DocumentActions.perform, and any other kind checks an unlock code.
 */
package app.ocr.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.common.DocumentActions
import app.model.SavedDocument as Document
import app.redeem.RedeemViewModel
import app.redeem.UnlockCodeCheck
import java.util.Locale
import kotlinx.coroutines.launch

class ActionRunner(
    private val context: Any,
    private val source: MutableState<*>,
    private val kind: Int,
) : () -> Unit {

    constructor(source: MutableState<*>, context: Context) : this(context, source, 1)

    override fun invoke() {
        when (kind) {
            0 -> {
                val clipboard = (context as Context).getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(
                    ClipData.newPlainText("Papermint OCR", source.value as String),
                )
            }
            1 -> {
                val document = source.value as Document?
                if (document != null) {
                    DocumentActions.perform(context as Context, document)
                }
            }
            else -> {
                val vm = context as RedeemViewModel
                val raw = source.value as String
                // Locale.ROOT keeps uppercasing independent of the device locale; for example "
                // vel-ab12 -cd34" becomes "VEL-AB12-CD34" after trimming, uppercasing and removing
                // all whitespace.
                val normalized = raw.trim()
                    .uppercase(Locale.ROOT)
                    .replace("\\s+".toRegex(), "")
                if (!RedeemViewModel.CODE_PATTERN.matches(normalized)) {
                    vm.unlockState.value = "Use a code like VEL-XXXX-XXXX."
                } else {
                    vm.viewModelScope.launch {
                        UnlockCodeCheck(vm, normalized)(this)
                    }
                }
            }
        }
    }
}
