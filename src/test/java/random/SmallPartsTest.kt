package random

import app.ui.ContextAction
import base.Base
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.Closeable
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class SmallPartsTest {
    @Test
    fun threadLocalSourceDrawsInRange() {
        val source = ThreadLocalRandomSource()
        repeat(200) {
            assertTrue(source.nextLongInRange(-3, 4) in -3L..3L)
            assertTrue(source.nextInt(5, 9) in 5..8)
        }
        assertEquals(setOf(0L, 1L), (1..200).map { source.nextLongInRange(0, 2) }.toSet())
    }

    @Test(expected = IllegalArgumentException::class)
    fun emptyRangeIsRefused() {
        ThreadLocalRandomSource().nextLongInRange(5, 5)
    }

    @Test
    fun closeFinallyKeepsTheFirstFailure() {
        val cause = IllegalStateException("first")
        val closeFailure = IOException("close")
        Base.closeFinally(Closeable { throw closeFailure }, cause)
        assertSame(closeFailure, cause.suppressed.single())
        var closed = false
        Base.closeFinally({ closed = true }, null)
        assertTrue(closed)
    }

    @Test
    fun contextActionGivesNoItems() {
        assertEquals(emptyList<Any>(), ContextAction(RuntimeEnvironment.getApplication()))
    }
}
