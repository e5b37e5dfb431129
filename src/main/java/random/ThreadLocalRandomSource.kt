/*
 * Supplies randomness from the calling thread's ThreadLocalRandom, fetched on each call so that no
 * generator instance is shared between threads.
 */
package random

import randomsource.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Implementation of [RandomSource] delegating to the [ThreadLocalRandom]
 */
public class ThreadLocalRandomSource internal constructor() : RandomSource() {

    override fun getRandom(): Random = ThreadLocalRandom.current()

    /**
     * The upper bound is exclusive; ThreadLocalRandom throws IllegalArgumentException unless
     * rangeFrom is less than rangeUntil.
     */
    override fun nextLongInRange(rangeFrom: Long, rangeUntil: Long): Long =
        ThreadLocalRandom.current().nextLong(rangeFrom, rangeUntil)
}
