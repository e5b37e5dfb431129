// Stand-ins for renamed pieces of Room's runtime (not served for this build): acquiring a query,
// the body of a flow that runs a query now and again after each write to its tables, and running
// a database call off the main thread.
package J1

import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import query.RoomQuery
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

object s_2 {
    /** A query of [sql] with [argCount] placeholders. */
    @JvmStatic
    fun a(argCount: Int, sql: String): RoomQuery = RoomQuery(sql, argCount)
}

class d_2(
    private val db: RoomDatabase,
    private val tables: Array<String>,
    private val callable: Callable<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val changes = Channel<Unit>(Channel.CONFLATED)
        changes.trySend(Unit)
        val observer = db.invalidationTracker.addObserver(tables) { changes.trySend(Unit) }
        try {
            for (change in changes) collector.emit(withContext(Dispatchers.IO) { callable.call() })
        } finally {
            db.invalidationTracker.removeObserver(observer)
        }
    }
}

object g_2 {
    suspend fun a(db: RoomDatabase, callable: Callable<*>): Any? =
        withContext(Dispatchers.IO) { callable.call() }
}
