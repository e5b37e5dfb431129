// Stand-in for Room's coroutine helpers (not served for this build): a flow that runs a query now
// and again after each write to its tables, and running a database call off the main thread.
package androidx.room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

object CoroutinesRoom {
    @JvmStatic
    fun <R> createFlow(
        db: RoomDatabase,
        @Suppress("UNUSED_PARAMETER") inTransaction: Boolean,
        tableNames: Array<String>,
        callable: Callable<R>,
    ): Flow<R> = flow {
        val changes = Channel<Unit>(Channel.CONFLATED)
        changes.trySend(Unit)
        val observer = db.invalidationTracker.addObserver(tableNames) { changes.trySend(Unit) }
        try {
            for (change in changes) emit(withContext(Dispatchers.IO) { callable.call() })
        } finally {
            db.invalidationTracker.removeObserver(observer)
        }
    }

    /**
     * Ignores inTransaction, which in Room wraps the call in a transaction.
     */
    @JvmStatic
    suspend fun <R> execute(
        @Suppress("UNUSED_PARAMETER") db: RoomDatabase,
        @Suppress("UNUSED_PARAMETER") inTransaction: Boolean,
        callable: Callable<R>,
    ): R = withContext(Dispatchers.IO) { callable.call() }
}
