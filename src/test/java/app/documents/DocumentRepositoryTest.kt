package app.documents

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.datastore.preferences.core.edit
import app.dao.DatabaseHolder
import app.dao.DocumentDeleter
import app.dao.DocumentLoader
import app.dao.EntitlementStore
import app.dao.entitlementDao
import app.data.DocumentFlow
import app.files.FileStore
import app.pdf.PdfImageEncoder
import com.vellumtap.scanner.data.local.AppDatabase_Impl
import J1.d_2
import J1.g_2
import J1.s_2
import U1.q_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
    private val holder = DatabaseHolder(AppDatabase_Impl(context, null))
    private val repository = DocumentRepository(holder, FileStore(context), PdfImageEncoder(), entitlements)
    private var made = 0

    private fun scan(pages: Int) = ReviewedScan(
        (1..pages).map {
            val file = File(context.cacheDir, "scan-${made++}.jpg")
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
        val documents = repository.documents.first { it.size == 2 }
        assertEquals(listOf(1, 2), documents.map { it.pageCount }.sorted())
        for (document in documents) {
            val pdf = document.pdfFile.readBytes().toString(Charsets.ISO_8859_1)
            assertTrue(pdf.startsWith("%PDF"))
            assertEquals(document.pageCount, Regex("/Type /Page /").findAll(pdf).count())
            assertEquals(document.pageCount, document.pageImages.size)
            // 1200 px pages are sampled by 1200 / 360 = 3.
            assertEquals(400, BitmapFactory.decodeFile(document.coverFile.path).width)
            assertTrue(document.title.startsWith("Scan · "))
        }
    }

    @Test
    fun renameThenDeleteRemovesRowAndFiles() = runBlocking {
        val saved = (repository.saveDocument(scan(1)) as Saved).document
        val query = s_2.a(1, "SELECT * FROM documents WHERE id = ? LIMIT 1").apply { h(1, saved.id) }
        val one = DocumentFlow(q_2(d_2(holder.db, arrayOf("documents"), DocumentLoader(holder, query, 3), null)), repository, 0)
        assertEquals(saved.title, one.first()?.title)
        g_2.a(holder.db, DocumentDeleter(holder, "Receipts", saved.id))
        assertEquals("Receipts", one.first()?.title)

        repository.deleteDocument(saved.id)
        assertNull(one.first())
        assertEquals(emptyList<Any>(), repository.documents.first())
        assertFalse(saved.pdfFile.exists() || saved.coverFile.exists() || saved.pageImages.first().exists())
    }

    @Test
    fun fourthScanNeedsPro() = runBlocking {
        repeat(3) { repository.saveDocument(scan(1)) }
        assertFalse(repository.documentCount.first())
        assertSame(FreeLimitReached, repository.saveDocument(scan(1)))
        assertEquals(3, holder.count())
        entitlementDao(context).edit { entitlements.unlock(it) }
        assertTrue(repository.saveDocument(scan(1)) is Saved)
        assertEquals(4, holder.count())
    }

    @Test
    fun countFlowFollowsInserts() = runBlocking {
        val firstCount = CompletableDeferred<Unit>()
        val counts = async(Dispatchers.IO) { holder.observeCount().onEach { firstCount.complete(Unit) }.take(2).toList() }
        firstCount.await()
        repository.saveDocument(scan(1))
        assertEquals(listOf(0, 1), counts.await())
    }
}
