package app.model

import java.io.File

/**
 * A document saved on the device: its row, with the PDF, the thumbnail and the page images.
 */
data class SavedDocument(
    val id: String,
    val title: String,
    val createdAtEpochMs: Long,
    val pageCount: Int,
    val pdfFile: File,
    val coverFile: File,
    val pageImages: List<File>,
)
