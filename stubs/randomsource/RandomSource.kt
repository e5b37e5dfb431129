// Replacement for a renamed Kotlin runtime class: a kotlin.random.Random drawn from a
// java.util.Random that a subclass supplies.
package randomsource

import java.util.Random

abstract class RandomSource : kotlin.random.Random() {
    abstract fun getRandom(): Random

    override fun nextBits(bitCount: Int): Int =
        getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextLong(): Long = getRandom().nextLong()

    /** A long from [rangeFrom] (inclusive) to [rangeUntil] (exclusive). */
    abstract fun nextLongInRange(rangeFrom: Long, rangeUntil: Long): Long
}
