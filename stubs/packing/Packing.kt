// Stand-ins for renamed Compose unit helpers: an IntOffset and an IntSize packed in a long, x or
// width in the high 32 bits, y or height in the low 32.
package packing

object PackedOffset {
    @JvmStatic
    fun same(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun describe(packed: Long): String = "(${(packed shr 32).toInt()}, ${packed.toInt()})"
}

object PackedSize {
    @JvmStatic
    fun same(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun describe(packed: Long): String = "${(packed shr 32).toInt()} x ${packed.toInt()}"
}
