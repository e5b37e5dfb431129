package app.empty

import compiledform.composeWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * What the dashboard shows before the first document is saved.
 */
object EmptyState {
    /**
     * Column padding comes after the caller's modifier, so it lies inside any size the caller
     * sets.
     */
    @Composable
    fun Content(modifier: Modifier = Modifier) {
        Column(modifier.padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("No documents yet", style = MaterialTheme.typography.titleMedium)
            Text(
                "Tap + Scan Document to keep your first one on this device.",
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * Runs Content with the given modifier through composeWith. changed is not read.
     */
    fun show(modifier: Modifier, composer: Composer, changed: Int) = composeWith(composer) { Content(modifier) }
}
