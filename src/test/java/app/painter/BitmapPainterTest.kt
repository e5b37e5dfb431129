package app.painter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import drawing.DrawContext
import geometry.SizeUtils
import graphics.ColorFilter
import graphics.ImageBitmap
import layout.DrawScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sizing.IntSize

@RunWith(RobolectricTestRunner::class)
class BitmapPainterTest {
    // Left half red, right half blue.
    private val image = ImageBitmap(Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).apply {
        // clipRect limits the blue fill to columns 2 and 3.
        Canvas(this).apply { drawColor(Color.RED); clipRect(2, 0, 4, 2); drawColor(Color.BLUE) }
    })

    private fun draw(painter: BitmapPainter): Bitmap {
        val target = Bitmap.createBitmap(10, 6, Bitmap.Config.ARGB_8888)
        // The target is 10 × 6 px; the region must still reach its last pixel, (9, 5).
        painter.onDraw(DrawScope(DrawContext(Canvas(target), SizeUtils.of(10.4f, 6f))))
        return target
    }

    @Test
    fun drawsTheRegionOverTheWholeArea() {
        // Offset (2, 0) and size 2 × 2 select the blue right half.
        val painter = BitmapPainter(image, IntSize.of(2, 0), IntSize.of(2, 2))
        assertEquals(SizeUtils.of(2f, 2f), painter.intrinsicSize)
        // Without filtering, no red from outside the region bleeds in at its edge.
        painter.filterQuality = 0
        val drawn = draw(painter)
        assertEquals(Color.BLUE, drawn.getPixel(0, 0))
        assertEquals(Color.BLUE, drawn.getPixel(9, 5))

        painter.setAlpha(0.5f)
        painter.setColorFilter(ColorFilter(PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN)))
        val filtered = draw(painter).getPixel(5, 3)
        // Half alpha lands near 128, with room for rounding.
        assertTrue(Color.alpha(filtered) in 120..135)
        // SRC_IN green replaces the colour, so no blue or red remains.
        assertEquals(0, Color.blue(filtered))
        assertEquals(0, Color.red(filtered))
    }

    @Test
    fun regionMustFitTheImage() {
        assertThrows(IllegalArgumentException::class.java) { BitmapPainter(image, IntSize.of(-1, 0), IntSize.of(1, 1)) }
        assertThrows(IllegalArgumentException::class.java) { BitmapPainter(image, 0L, IntSize.of(1, -1)) }
        // Five wide from column 0 overruns the 4 px image.
        assertThrows(IllegalArgumentException::class.java) { BitmapPainter(image, 0L, IntSize.of(5, 2)) }
    }

    @Test
    fun equalityIgnoresAlphaButNotTheRegion() {
        val first = BitmapPainter(image, IntSize.of(1, 0), IntSize.of(2, 2))
        val second = BitmapPainter(image, IntSize.of(1, 0), IntSize.of(2, 2)).apply { setAlpha(0.2f) }
        assertEquals(first, second)
        assertEquals(first.hashCode(), second.hashCode())
        assertNotEquals(first, BitmapPainter(image, IntSize.of(2, 0), IntSize.of(2, 2)))
        // Filter quality counts in equality, unlike alpha.
        second.filterQuality = 3
        assertNotEquals(first, second)
        // first keeps its default filter quality, which prints as Low.
        assertTrue(first.toString().endsWith("srcOffset=(1, 0), srcSize=2 x 2, filterQuality=Low)"))
    }
}
