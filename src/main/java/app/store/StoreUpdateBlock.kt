/*
 * Feeds a collector from the store: it loads once in the store's own scope, emits that value or
 * fails, then streams later cached states until the store empties.
 */
package app.store

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

class StoreUpdateBlock(private val store: StoreHolder) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // The load runs in the store scope's coroutine context, not the collector's.
        val result = withContext(store.scope.coroutineContext) {
            store.load()
        }

        // A load that reports StoreEmpty ends the flow with nothing emitted, and a StoreError
        // rethrows its cause to the collector.
        when (result) {
            is StoreResult -> collector.emit(result.value)
            is StoreFailure -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is StoreError -> throw result.cause
            is StoreEmpty -> return
            else -> Unit
        }

        // Follow later states until the store is closed, skipping the one already emitted; a later
        // failed read is rethrown to the collector
        collector.emitAll(
            store.cache.state
                .takeWhile { it !is StoreEmpty }
                .dropWhile { it == result }
                .map { if (it is StoreError) throw it.cause else (it as StoreResult).value }
        )
    }
}
