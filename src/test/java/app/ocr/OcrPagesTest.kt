package app.ocr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.io.path.createTempDirectory

/** A white page with the given lines drawn large and black, saved as a JPEG. */
fun pageWithText(dir: File, vararg lines: String): File = File(dir, "page-${lines.joinToString("").length}-${System.nanoTime()}.jpg").apply {
    val bitmap = Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
    val paint = Paint().apply { color = Color.BLACK; textSize = 72f; isAntiAlias = true }
    lines.forEachIndexed { index, line -> canvas.drawText(line, 60f, 150f + index * 120f, paint) }
    outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
}

@RunWith(RobolectricTestRunner::class)
class OcrPagesTest {
    private val dir = createTempDirectory().toFile()

    @Test
    fun pagesAreReadInOrderAndBlankPagesGiveNoText() = runBlocking {
        val engine = OcrEngine()
        val blank = pageWithText(dir)
        // A page with nothing on it gives the empty string.
        assertEquals("", runOcrPages(listOf(blank), engine))
        val text = runOcrPages(listOf(pageWithText(dir, "INVOICE 42"), blank, pageWithText(dir, "PAID IN FULL")), engine)
        // Pages join with a blank line; the blank page adds no text, so only one break lies
        // between the two.
        assertEquals("INVOICE 42\n\nPAID IN FULL", text)
    }
}
