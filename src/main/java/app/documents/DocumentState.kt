package app.documents

import android.net.Uri

/**
 * What saving a scan came to: [Saved], or [FreeLimitReached] when nothing was saved.
 */
sealed class DocumentState

/**
 * A single instance, so callers can match it by identity.
 */
object FreeLimitReached : DocumentState()

/**
 * The scanner's result: its page images, its PDF when it made one, and the page count.
 */
data class ReviewedScan(
    val images: List<Uri>,
    val pdfUri: Uri?,
    val pageCount: Int,
)
