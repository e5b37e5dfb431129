package app.dao

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import task.CoroutineOwner

@RunWith(RobolectricTestRunner::class)
class SuspendedCallTest {
    @Test
    fun executeCompletesWithTheResumedValue() = runBlocking {
        val owner = CoroutineOwner()
        // UNDISPATCHED runs execute up to its suspension at once, so the call is waiting before it
        // is resumed.
        val call = async(start = CoroutineStart.UNDISPATCHED) { owner.execute(null) }
        assertTrue(call.isActive)
        owner.pending.resumeWith(Result.success("done"))
        assertEquals("done", call.await())
    }
}
