package com.vellumtap.scanner.data.local

/**
 * One row of the documents table.
 */
data class DocumentEntity(
    val id: String,
    val title: String,
    val createdAtEpochMs: Long,
    val pageCount: Int,
    val pdfPath: String,
    val thumbnailPath: String,
    val pagesDirPath: String,
)
