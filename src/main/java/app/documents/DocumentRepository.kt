/*
 * Stores each scanned document as a database row plus its own directory holding page images, a PDF
 * and a thumbnail, and maps rows to SavedDocument for the flows it exposes. Saving first checks a
 * free limit of three documents that premium users bypass, then writes the files and inserts the
 * row last. Deletion removes the row before the files.
 */
package app.documents

import app.dao.DatabaseHolder
import app.dao.DocumentDao
import app.dao.EntitlementStore
import app.files.FileStore
import app.model.SavedDocument
import app.pdf.PdfImageEncoder
import app.thumbnail.ScaledPageSaver
import com.vellumtap.scanner.data.local.DocumentEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

class DocumentRepository(
    private val documentDao: DocumentDao,
    private val fileStore: FileStore,
    private val pdfGenerator: PdfImageEncoder,
    private val entitlementStore: EntitlementStore,
) {
    /**
     * The cast throws ClassCastException when the DAO does not also implement DatabaseHolder.
     */
    val dao: DatabaseHolder get() = documentDao as DatabaseHolder

    val documents: Flow<List<SavedDocument>> = documentDao.observeDocuments()
        .map { rows -> rows.map { it.toSavedDocument() } }

    val isPremium: Flow<Boolean> = entitlementStore.isPremium

    /**
     * Emits whether another save is allowed: a count of 3 without premium gives false, and any
     * count with premium gives true.
     */
    val documentCount: Flow<Boolean> = combine(
        documentDao.observeCount(),
        entitlementStore.isPremium,
    ) { count, premium ->
        count < FreeLimit || premium
    }

    /**
     * Premium is read first, so the count is queried only for non-premium users; counts 0 to 2
     * pass.
     */
    suspend fun isBelowFreeLimit(): Boolean = entitlementStore.isPremium.first() ||
        documentDao.count() < FreeLimit

    /**
     * Copies the scan's pages, writes their PDF and a thumbnail, and adds the row; with no free
     * slot left and no Pro, saves nothing.
     */
    suspend fun saveDocument(scan: ReviewedScan): DocumentState {
        if (!isBelowFreeLimit()) return FreeLimitReached
        val id = UUID.randomUUID().toString()
        val dir = fileStore.documentDir(id)
        val pagesDir = fileStore.copyPages(id, scan.images)
        // Pages are listed back from the copied directory, so the PDF and thumbnail are built from
        // the stored copies.
        val pages = fileStore.listPages(pagesDir.path)
        val pdf = File(dir, "document.pdf")
        pdfGenerator.write(pages, pdf)
        val thumbnail = File(dir, "thumbnail.jpg")
        // With no pages no thumbnail is written, though the row still records its path.
        pages.firstOrNull()?.let { first ->
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, ScaledPageSaver(first, ThumbnailWidth, thumbnail, null) as suspend CoroutineScope.() -> Unit)
        }
        val row = DocumentEntity(id, defaultTitle(), System.currentTimeMillis(), scan.pageCount, pdf.path, thumbnail.path, pagesDir.path)
        documentDao.insert(row)
        return Saved(row.toSavedDocument())
    }

    /** Removes the row, then the document's files. */
    suspend fun deleteDocument(id: String) {
        documentDao.deleteById(id)
        fileStore.deleteDocument(id)
    }

    /**
     * Lists the pages directory on disk for each row mapped, so every emission of documents reads
     * the file system.
     */
    fun DocumentEntity.toSavedDocument(): SavedDocument = SavedDocument(
        id,
        title,
        createdAtEpochMs,
        pageCount,
        File(pdfPath),
        File(thumbnailPath),
        fileStore.listPages(pagesDirPath),
    )

    companion object {
        const val FreeLimit = 3
        private const val ThumbnailWidth = 360

        fun defaultTitle(): String {
            // The month abbreviation follows the device locale and the hour is 24-hour, in the
            // system time zone.
            val formatter = DateTimeFormatter.ofPattern("d MMM yyyy · HH:mm", Locale.getDefault())
            val stamp = formatter.format(Instant.now().atZone(ZoneId.systemDefault()))
            return "Scan · $stamp"
        }
    }
}
