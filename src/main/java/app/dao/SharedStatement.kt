package app.dao

import androidx.room.RoomDatabase
import com.vellumtap.scanner.data.local.DocumentEntity
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * One compiled statement shared between calls: [acquire] hands it out, or a fresh one while it is
 * in use, and [release] takes it back.
 */
class SharedStatement(private val database: RoomDatabase, private val sql: String) {
    private var shared: SupportSQLiteStatement? = null
    /**
     * True while the shared statement is handed out and not yet released.
     */
    private var inUse = false

    @Synchronized
    fun acquire(): SupportSQLiteStatement {
        // While the shared statement is out, each caller gets its own freshly compiled copy.
        if (inUse) return database.openHelper.writableDatabase.compileStatement(sql)
        inUse = true
        // Compiled on first use and kept for later calls.
        return shared ?: database.openHelper.writableDatabase.compileStatement(sql).also { shared = it }
    }

    @Synchronized
    fun release(statement: SupportSQLiteStatement) {
        // Bindings are cleared on every release, so the next user starts with none bound.
        statement.delegate.clearBindings()
        // Only releasing the shared statement frees it. A fresh copy is simply let go.
        if (statement === shared) inUse = false
    }

    companion object {
        /** Binds a row to the insert statement's seven placeholders, in column order. */
        @JvmStatic
        fun bind(statement: SupportSQLiteStatement, document: DocumentEntity) {
            // SQLite placeholder indexes start at 1.
            statement.bindString(1, document.id)
            statement.bindString(2, document.title)
            statement.delegate.bindLong(3, document.createdAtEpochMs)
            statement.delegate.bindLong(4, document.pageCount.toLong())
            statement.bindString(5, document.pdfPath)
            statement.bindString(6, document.thumbnailPath)
            statement.bindString(7, document.pagesDirPath)
        }
    }
}
