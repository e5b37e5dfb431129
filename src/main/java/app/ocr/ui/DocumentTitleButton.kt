/*
 * Renders the loaded document's title as a large heading, falling back to "Document" when no title
 * is available; reading the state inside the composable makes the text recompose when it changes.
 */
package app.ocr.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model.SavedDocument as Document

class DocumentTitleButton(
    private val titleState: MutableState<Document?>,
) {
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = titleState.value?.title ?: "Document",
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}
