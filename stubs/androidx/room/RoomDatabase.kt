// Stand-in for Room's runtime (not served for this build), over Android's SQLite: the database
// base that generated code extends, and the tracker that tells observers which tables a write
// touched.
package androidx.room

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.CancellationSignal
import android.os.Looper
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.concurrent.CopyOnWriteArrayList

abstract class RoomDatabase(context: Context, name: String?, version: Int, tables: Array<String>) {
    private val helper = object : SQLiteOpenHelper(context, name, null, version) {
        override fun onCreate(db: SQLiteDatabase) = createAllTables(db)

        // Upgrades change nothing here; Room runs the migrations or throws when none fits.
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    @JvmField
    val invalidationTracker = InvalidationTracker(tables)

    val openHelper = OpenHelper()

    inner class OpenHelper {
        private var guard: SupportSQLiteDatabase? = null

        val writableDatabase: SupportSQLiteDatabase
            @Synchronized get() = guard ?: SupportSQLiteDatabase(helper.writableDatabase).also { guard = it }
    }

    protected abstract fun createAllTables(db: SQLiteDatabase)

    fun assertNotMainThread() {
        check(!Looper.getMainLooper().isCurrentThread) {
            "Cannot access database on the main thread since it may potentially lock the UI for a long period of time."
        }
    }

    fun query(query: RoomSQLiteQuery, signal: CancellationSignal?): Cursor =
        openHelper.writableDatabase.delegate.rawQuery(query.sql, query.arguments, signal)

    /** Ends the current transaction; once the outermost one ends, observers hear of the writes. */
    fun endTransaction() {
        val db = openHelper.writableDatabase.delegate
        db.endTransaction()
        if (!db.inTransaction()) invalidationTracker.refresh(db)
    }
}

class InvalidationTracker(private val tables: Array<String>) {
    private class Observer(val tables: Set<String>, val onChange: () -> Unit)

    private val observers = CopyOnWriteArrayList<Observer>()

    /** The connection whose temporary triggers are in place (they live as long as it does). */
    @Volatile
    private var synced: SQLiteDatabase? = null

    /** Makes every write to a tracked table note that table's name; once per connection. */
    @Synchronized
    fun syncTriggers(database: SupportSQLiteDatabase) {
        val db = database.delegate
        if (synced === db) return
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_modified (name TEXT PRIMARY KEY)")
        for (table in tables) {
            for (operation in listOf("INSERT", "UPDATE", "DELETE")) {
                db.execSQL(
                    "CREATE TEMP TRIGGER IF NOT EXISTS room_${table}_$operation AFTER $operation ON main.`$table` " +
                        "BEGIN INSERT OR IGNORE INTO room_modified VALUES ('$table'); END",
                )
            }
        }
        synced = db
    }

    fun refresh(db: SQLiteDatabase) {
        if (synced !== db) return
        val changed = db.rawQuery("SELECT name FROM room_modified", null).use { cursor ->
            buildSet { while (cursor.moveToNext()) add(cursor.getString(0)) }
        }
        if (changed.isEmpty()) return
        db.execSQL("DELETE FROM room_modified")
        // Observers are called on the writing thread here; Room notifies them from its background
        // executor.
        observers.filter { it.tables.any(changed::contains) }.forEach { it.onChange() }
    }

    fun addObserver(tables: Array<String>, onChange: () -> Unit): Any =
        Observer(tables.toSet(), onChange).also(observers::add)

    fun removeObserver(observer: Any) {
        observers.remove(observer)
    }
}
