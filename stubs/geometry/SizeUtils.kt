// Stand-in for renamed Compose geometry helpers: a float Size packed in a long (width's bits high,
// height's bits low).
package geometry

object SizeUtils {
    @JvmStatic
    fun of(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun width(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun height(packed: Long): Float = Float.fromBits(packed.toInt())
}
