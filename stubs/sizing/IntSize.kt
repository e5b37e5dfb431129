// Stand-in for renamed Compose unit helpers: whole-pixel sizes packed in a long (width high,
// height low), and their float Size form (the two floats' bits, width high).
package sizing

object IntSize {
    @JvmStatic
    fun of(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun toSize(packed: Long): Long = geometry.SizeUtils.of((packed shr 32).toInt().toFloat(), packed.toInt().toFloat())
}
