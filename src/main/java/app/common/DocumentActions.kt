package app.common

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.model.SavedDocument

/**
 * Actions on a saved document.
 */
object DocumentActions {
    /** Shares the document's PDF through the system chooser; the receiving app may read it. */
    fun perform(context: Context, document: SavedDocument) {
        // FileProvider throws IllegalArgumentException unless the file is under a path configured
        // for this authority.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", document.pdfFile)
        val send = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK lets this start from a context that is not an Activity.
        context.startActivity(Intent.createChooser(send, "Share PDF").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
