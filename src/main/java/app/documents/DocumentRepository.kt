package app.documents

import app.dao.DocumentDao
import app.dao.EntitlementStore
import app.files.FileStore
import app.model.SavedDocument
import app.pdf.PdfImageEncoder
import com.vellumtap.scanner.data.local.DocumentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class DocumentRepository(
    private val documentDao: DocumentDao,
    private val fileStore: FileStore,
    private val pdfGenerator: PdfImageEncoder,
    private val entitlementStore: EntitlementStore,
) {
    val documents: Flow<List<SavedDocument>> = documentDao.observeDocuments()
        .map { rows -> rows.map { it.toSavedDocument() } }

    val isPremium: Flow<Boolean> = entitlementStore.isPremium

    /**
     * Emits true while another document may be saved: fewer than FreeLimit rows, or premium. With
     * FreeLimit 3, a count of 3 emits true only for premium.
     */
    val documentCount: Flow<Boolean> = combine(
        documentDao.observeCount(),
        entitlementStore.isPremium,
    ) { count, premium ->
        count < FreeLimit || premium
    }

    /**
     * Premium is read first, so the count query runs only for non-premium users.
     */
    suspend fun isBelowFreeLimit(): Boolean = entitlementStore.isPremium.first() ||
        documentDao.count() < FreeLimit

    /**
     * Reads the page files from disk for every row on every emission.
     */
    private fun DocumentEntity.toSavedDocument(): SavedDocument = SavedDocument(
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

        fun defaultTitle(): String {
            val formatter = DateTimeFormatter.ofPattern("d MMM yyyy · HH:mm", Locale.getDefault())
            val stamp = formatter.format(Instant.now().atZone(ZoneId.systemDefault()))
            return "Scan · $stamp"
        }
    }
}
