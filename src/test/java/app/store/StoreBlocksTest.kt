package app.store

import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class StoreBlocksTest {
    @Test
    fun failedReadsRecordVersionThenBackoff() = runBlocking {
        var fail = true
        val failure = IOException("disk")
        val holder = StoreHolder(this, StoreLoadBlock { if (fail) throw failure else "value" })
        val first = holder.load() as StoreError
        // The first failure records the read's version, 1.
        assertEquals(1, first.version)
        assertSame(failure, first.cause)
        // Retries record the backoff delay instead: 50, then 100.
        assertEquals(50, (holder.load() as StoreError).version)
        assertEquals(100, (holder.load() as StoreError).version)
        fail = false
        // A successful retry replaces the error.
        assertEquals("value", (holder.load() as StoreResult).value)
    }

    @Test
    fun updatesFlowUntilTheStoreCloses() = runBlocking {
        val holder = StoreHolder(this, StoreLoadBlock { "first" })
        val sent = Channel<Any?>(Channel.UNLIMITED)
        // Each value is sent as it arrives, so the test can wait before changing the state.
        val values = async { flow { StoreUpdateBlock(holder)(this) }.onEach { sent.send(it) }.toList() }
        // Waits for the first value before replacing it, since a StateFlow may skip values it
        // never delivered.
        sent.receive()
        holder.cache.state.value = StoreResult("second")
        sent.receive()
        // Closing ends the flow normally with only the values seen.
        holder.cache.state.value = StoreEmpty
        assertEquals(listOf("first", "second"), values.await())
    }

    @Test
    fun aLaterFailedReadIsRethrown() = runBlocking {
        val holder = StoreHolder(this, StoreLoadBlock { "first" })
        val sent = Channel<Any?>(Channel.UNLIMITED)
        val values = async { runCatching { flow { StoreUpdateBlock(holder)(this) }.onEach { sent.send(it) }.toList() } }
        sent.receive()
        val failure = IOException("later")
        // An error after a value is rethrown with its own cause.
        holder.cache.state.value = StoreError(1, failure)
        assertSame(failure, values.await().exceptionOrNull())
    }

    @Test
    fun failureAndErrorStatesEndTheFlow() = runBlocking {
        val holder = StoreHolder(this, StoreLoadBlock { throw IOException("unreadable") })
        // A failing first read makes the flow throw that failure.
        val error = runCatching { flow { StoreUpdateBlock(holder)(this) }.toList() }.exceptionOrNull()
        assertEquals("unreadable", error?.message)
        // A store that has read and then falls back to the not-read state is a bug.
        holder.cache.state.value = StoreFailure
        val bug = runCatching { flow { StoreUpdateBlock(holder)(this) }.toList() }.exceptionOrNull()
        assertTrue(bug is IllegalStateException)
        holder.cache.state.value = StoreEmpty
        // A closed store gives an empty flow.
        assertEquals(emptyList<Any?>(), flow { StoreUpdateBlock(holder)(this) }.toList())
    }
}
