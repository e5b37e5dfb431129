package app.thumbnail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.io.path.createTempDirectory

@RunWith(RobolectricTestRunner::class)
class ThumbnailTest {
    /**
     * Every test instance gets its own fresh temporary directory, so files from one test never
     * meet another's.
     */
    private val dir = createTempDirectory().toFile()

    /**
     * The file name depends only on the width, so two pages of the same width share one file and
     * the later one overwrites it.
     */
    private fun jpeg(width: Int, height: Int) = File(dir, "page-$width.jpg").apply {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun save(source: File, width: Int, out: File) = runBlocking {
        // The cast treats the saver as a suspend block on a CoroutineScope. It runs on the IO
        // dispatcher, and runBlocking waits until it has finished.
        withContext(Dispatchers.IO, ScaledPageSaver(source, width, out, null) as suspend CoroutineScope.() -> Unit)
    }

    @Test
    fun saverWritesASampledJpeg() {
        val out = File(dir, "thumb.jpg")
        // 3000 / 800 samples by 3.
        save(jpeg(3000, 600), 800, out)
        // Only the header is read, which is enough for the width and MIME type.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(out.path, options)
        // The saver samples by a whole factor, so the width comes out at 1000, not the 800 asked
        // for.
        assertEquals(1000, options.outWidth)
        assertEquals("image/jpeg", options.outMimeType)

        val broken = File(dir, "broken.jpg").apply { writeText("not an image") }
        val nothing = File(dir, "nothing.jpg")
        save(broken, 800, nothing)
        // A source that fails to decode must leave no output file behind.
        assertFalse(nothing.exists())
    }

    @Test
    fun decoderSamplesLargePagesAndRefusesNonImages() {
        // A 5000-wide page comes back at half width, while a 2400-wide page comes back unscaled.
        assertEquals(2500, PageBitmapDecoder.decodePageBitmap(null, jpeg(5000, 40)).width)
        assertEquals(2400, PageBitmapDecoder.decodePageBitmap(null, jpeg(2400, 40)).width)
        val error = runCatching { PageBitmapDecoder.decodePageBitmap(null, File(dir, "x.txt").apply { writeText("x") }) }
        assertEquals("Could not decode page image", error.exceptionOrNull()?.message)
    }
}
