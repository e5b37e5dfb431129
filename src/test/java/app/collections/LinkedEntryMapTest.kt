package app.collections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinkedEntryMapTest {
    /**
     * Fills through putIfAbsent, so a repeated key keeps its first value; cached picks HashCache.
     */
    private fun map(vararg pairs: Pair<String, Int>, cached: Boolean = false) =
        (if (cached) HashCache() else LinkedEntryMap()).apply { pairs.forEach { putIfAbsent(it.first, it.second) } }

    @Test
    fun putLookupAndRemoveKeepOrderAndLiveIterators() {
        // Both map kinds must pass the same checks.
        for (cached in listOf(false, true)) {
            val map = map("a" to 1, "b" to 2, "c" to 3, cached = cached)
            // putIfAbsent on a present key answers the old value and leaves it.
            assertEquals(2, map.putIfAbsent("b", 9))
            assertEquals(2, map.findEntry("b").value)
            val walk = map.iterator()
            assertEquals("a", (walk.next() as Map.Entry<*, *>).key)
            // Removing the next entry and the tail while the walk is on "a" ends the walk at once.
            assertEquals(2, map.removeEntry("b"))
            assertEquals(3, map.removeEntry("c"))
            assertFalse(walk.hasNext())
            assertNull(map.findEntry("b"))
            assertNull(map.removeEntry("b"))
            assertEquals(1, map.size)
            map.putIfAbsent("d", 4)
            // Insertion order with removed entries gone, so d follows a.
            assertEquals("[a=1, d=4]", map.toString())
        }
    }

    @Test
    fun equalityFollowsEntriesInOrder() {
        assertEquals(map("a" to 1, "b" to 2), map("a" to 1, "b" to 2, cached = true))
        // The hash ignores order, but equality below does not.
        assertEquals(map("a" to 1, "b" to 2).hashCode(), map("b" to 2, "a" to 1).hashCode())
        assertNotEquals(map("a" to 1, "b" to 2), map("b" to 2, "a" to 1))
        assertNotEquals(map("a" to 1), map("a" to 2))
    }
}
