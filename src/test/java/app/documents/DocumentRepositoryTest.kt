package app.documents

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.datastore.preferences.core.edit
import app.dao.DatabaseHolder
import app.dao.EntitlementStore
import app.dao.entitlementDao
import app.files.FileStore
import app.pdf.PdfImageEncoder
import com.vellumtap.scanner.data.local.AppDatabase_Impl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val entitlements = EntitlementStore(context)
    /**
     * A null name keeps the database in memory, so each test starts with no rows.
     */
    private val holder = DatabaseHolder(AppDatabase_Impl(context, null))
    private val repository = DocumentRepository(holder, FileStore(context), PdfImageEncoder(), entitlements)
    /**
     * Gives every scan file in a test its own name.
     */
    private var made = 0

    private fun scan(pages: Int) = ReviewedScan(
        (1..pages).map {
            val file = File(context.cacheDir, "scan-${made++}.jpg")
            // Real JPEGs, so the PDF encoder can read their bounds.
            val bitmap = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            Uri.fromFile(file)
        },
        null,
        pages,
    )

    @Test
    fun savedScansAreListedWithPdfAndThumbnail() = runBlocking {
        repository.saveDocument(scan(2))
        repository.saveDocument(scan(1))
        // Waits until the flow lists both saves, whatever it emits before.
        val documents = repository.documents.first { it.size == 2 }
        assertEquals(listOf(1, 2), documents.map { it.pageCount }.sorted())
        for (document in documents) {
            val pdf = document.pdfFile.readBytes().toString(Charsets.ISO_8859_1)
            assertTrue(pdf.startsWith("%PDF"))
            // One page object per page; the trailing space and slash keep /Type /Pages from
            // matching.
            assertEquals(document.pageCount, Regex("/Type /Page /").findAll(pdf).count())
            assertEquals(document.pageCount, document.pageImages.size)
            assertTrue(document.coverFile.exists())
            assertTrue(document.title.startsWith("Scan · "))
        }
    }

    @Test
    fun fourthScanNeedsPro() = runBlocking {
        repeat(3) { repository.saveDocument(scan(1)) }
        assertFalse(repository.documentCount.first())
        // The fourth save without Pro is refused and writes no row.
        assertSame(FreeLimitReached, repository.saveDocument(scan(1)))
        assertEquals(3, holder.count())
        // After unlocking, the same save goes through.
        entitlementDao(context).edit { entitlements.unlock(it) }
        assertTrue(repository.saveDocument(scan(1)) is Saved)
        assertEquals(4, holder.count())
    }

}
