package app.dashboard

import compiledform.composeWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.documents.DocumentRepository
import app.model.SavedDocument
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The plan over the document list: free slots left with the way to Pro, or Pro.
 */
@Composable
fun PlanHeader(isPro: Boolean, remainingFreeSlots: Int, onUnlock: () -> Any?, modifier: Modifier = Modifier) {
    // Shows the Pro state when isPro is true, whatever the slot count.
    Card(modifier.fillMaxWidth()) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(if (isPro) "Pro" else "Free plan", style = MaterialTheme.typography.titleMedium)
                Text(
                    if (isPro) "Unlimited scans and text extraction"
                    else "$remainingFreeSlots of ${DocumentRepository.FreeLimit} free documents left",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The unlock button appears only on the free plan.
            if (!isPro) TextButton(onClick = { onUnlock() }) { Text("Unlock Pro") }
        }
    }
}

/**
 * This overload takes an explicit composer and runs the modifier-less composable through
 * composeWith. changed is not read.
 */
fun PlanHeader(isPro: Boolean, remainingFreeSlots: Int, onUnlock: () -> Any?, composer: Composer, changed: Int) =
    composeWith(composer) { PlanHeader(isPro, remainingFreeSlots, onUnlock) }

/**
 * One saved document: tapping it opens it; its row holds the share and delete buttons.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun DocumentCard(document: SavedDocument, onOpen: () -> Any?, onShare: () -> Any?, onDelete: () -> Any?, modifier: Modifier = Modifier) {
    // The date is formatted only when document, onShare or onDelete changes. A locale or time zone
    // change shows up only then.
    val row = remember(document, onShare, onDelete) {
        // Uses the device locale and time zone. The day is written without a leading zero.
        val date = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault())
            .format(Instant.ofEpochMilli(document.createdAtEpochMs).atZone(ZoneId.systemDefault()))
        DashboardLambda(document, onShare, onDelete, date, 0)
    }
    // Tapping anywhere on the card opens the document. The remembered row is its content.
    Card(onClick = { onOpen() }, modifier = modifier.fillMaxWidth(), content = row as @Composable ColumnScope.() -> Unit)
}

/**
 * This overload takes an explicit composer, uses the default modifier, and ignores changed.
 */
fun DocumentCard(document: SavedDocument, onOpen: () -> Any?, onShare: () -> Any?, onDelete: () -> Any?, composer: Composer, changed: Int) =
    composeWith(composer) { DocumentCard(document, onOpen, onShare, onDelete) }
