package random

import app.ui.ContextAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SmallPartsTest {
    @Test
    fun threadLocalSourceDrawsInRange() {
        val source = ThreadLocalRandomSource()
        repeat(200) {
            // The upper bound is exclusive, so (-3, 4) draws from -3 to 3.
            assertTrue(source.nextLongInRange(-3, 4) in -3L..3L)
            assertTrue(source.nextInt(5, 9) in 5..8)
        }
        // In 200 draws from {0, 1}, both values are all but certain to appear.
        assertEquals(setOf(0L, 1L), (1..200).map { source.nextLongInRange(0, 2) }.toSet())
    }

    @Test(expected = IllegalArgumentException::class)
    fun emptyRangeIsRefused() {
        // Equal bounds make an empty range, which is refused.
        ThreadLocalRandomSource().nextLongInRange(5, 5)
    }

    @Test
    fun contextActionGivesNoItems() {
        assertEquals(emptyList<Any>(), ContextAction(RuntimeEnvironment.getApplication()))
    }
}
