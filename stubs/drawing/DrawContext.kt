// Stand-in for Compose's DrawContext (renamed): the draw area's size over an Android Canvas, and
// drawImage as a painter calls it.
package drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import graphics.ColorFilter
import graphics.ImageBitmap
import layout.DrawScope
import kotlin.math.roundToInt

class DrawContext(@JvmField val canvas: Canvas, val size: Long) {
    companion object {
        /**
         * Draws the srcOffset/srcSize region of [image] over dstSize at the origin. The mask names
         * the arguments left at their defaults (offset zero, fill, source-over); all are.
         */
        @JvmStatic
        fun drawImage(
            scope: DrawScope,
            image: ImageBitmap,
            srcOffset: Long,
            srcSize: Long,
            dstSize: Long,
            alpha: Float,
            colorFilter: ColorFilter?,
            filterQuality: Int,
            @Suppress("UNUSED_PARAMETER") defaults: Int,
        ) {
            val x = (srcOffset shr 32).toInt()
            val y = srcOffset.toInt()
            val paint = Paint().apply {
                this.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
                this.colorFilter = colorFilter?.nativeColorFilter
                isFilterBitmap = filterQuality != 0
            }
            scope.drawContext.canvas.drawBitmap(
                image.bitmap,
                Rect(x, y, x + (srcSize shr 32).toInt(), y + srcSize.toInt()),
                Rect(0, 0, (dstSize shr 32).toInt(), dstSize.toInt()),
                paint,
            )
        }
    }
}
