package app.collections2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OpenHashSetTest {
    @Test
    fun addRemoveRetainAndIterateAcrossGrowth() {
        val set = OpenHashSet(HashStorage<Int>())
        assertTrue(set.addAll(0 until 100))
        assertFalse(set.add(5))
        assertEquals(100, set.size)
        assertTrue(set.remove(7))
        assertFalse(7 in set)
        assertTrue(set.retainAll((0 until 100).filter { it % 2 == 0 }))
        assertEquals((0 until 100 step 2).toSet(), set.toSet())
        // Retaining a superset removes nothing, so it answers false.
        assertFalse(set.retainAll((0 until 100).toList()))
        val walk = set.iterator()
        // Removing through the iterator mid-walk must not skip or repeat: multiples of 4 go, 2, 6,
        // 10 … stay.
        while (walk.hasNext()) if (walk.next() % 4 == 0) walk.remove()
        assertEquals((2 until 100 step 4).toSet(), set.toSet())
        // True though 1000 is absent, since 2 and 6 were removed.
        assertTrue(set.removeAll(listOf(2, 6, 1000)))
        assertTrue(set.containsAll(listOf(10, 14)))
        set.clear()
        assertTrue(set.isEmpty())
        assertFalse(10 in set)
    }

    @Test
    fun retainAllReachesTheLastSlotOfEveryGroup() {
        // Small sets fill every slot, including the last one before the end marker.
        for (count in 1..7) {
            val set = OpenHashSet(HashStorage<String>())
            set.addAll((1..count).map { "e$it" })
            // True only when something was removed, i.e. for more than one element.
            assertEquals(count > 1, set.retainAll(listOf("e1")))
            assertEquals(setOf("e1"), set.toSet())
        }
    }
}
