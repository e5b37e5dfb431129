package app.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Loads a value with [loader] into its cached state, which later states replace until the store
 * closes with [StoreEmpty].
 */
class StoreHolder(val scope: CoroutineScope, private val loader: StoreLoadBlock) {
    class Cache {
        val state = MutableStateFlow<StoreState>(StoreFailure)
    }

    /** Delays between retries, doubling up to a limit. */
    class Backoff {
        private var delay = 50

        /**
         * Answers the current delay and doubles the next one: 50, 100, 200 … capped at 5000.
         */
        fun nextDelay(): Int = delay.also { delay = (delay * 2).coerceAtMost(MaxDelay) }
    }

    val cache = Cache()
    private val backoff = Backoff()
    private var version = 0

    fun backoff(): Backoff = backoff

    suspend fun readState(@Suppress("UNUSED_PARAMETER") retry: Boolean): StoreState = StoreResult(loader())

    /** Reads on the first call and after a failed read; answers the cached state. */
    suspend fun load(): StoreState {
        val current = cache.state.value
        // Reads only before any read (version 0) or after a failed one; a value or a closed store
        // is kept.
        if ((current === StoreFailure && version == 0) || current is StoreError) {
            cache.state.value = StoreRetryBlock(this, ++version).invoke(current is StoreError).first
        }
        return cache.state.value
    }

    private companion object {
        const val MaxDelay = 5_000
    }
}
