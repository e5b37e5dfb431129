/*
 * Supplies button label content for dialogs: isSaveButton 0 shows "Save", 1 shows "Cancel", any
 * other value shows "Copy all", and the companion keeps one shared instance per label.
 */
package app.ocr.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class DialogButtonContent(
    val isSaveButton: Int,
) {
    val TAG: @Composable RowScope.() -> Unit = {
        when (isSaveButton) {
            0 -> Text("Save")
            1 -> Text("Cancel")
            else -> Text("Copy all")
        }
    }

    companion object {
        val StartBar: DialogButtonContent = DialogButtonContent(0)
        val EndBar: DialogButtonContent = DialogButtonContent(1)
        val ResultSheet: DialogButtonContent = DialogButtonContent(2)
    }
}
