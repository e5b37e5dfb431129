// Stand-ins for renamed Compose graphics types, over Android's graphics: an image that holds an
// android.graphics.Bitmap, a colour filter that holds an Android one, and the filter quality codes.
package graphics

class ImageBitmap(@JvmField val bitmap: android.graphics.Bitmap)

class ColorFilter(@JvmField val nativeColorFilter: android.graphics.ColorFilter)

object FilterQuality {
    /** Codes: 0 None, 1 Low, 2 Medium, 3 High. */
    @JvmStatic
    fun matches(quality: Int, other: Int): Boolean = quality == other
}
