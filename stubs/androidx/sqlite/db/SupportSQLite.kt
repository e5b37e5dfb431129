// Stand-ins for Room's SQLite wrappers (not served for this build), over Android's SQLite: the
// writable database with its transactions, and a compiled statement.
package androidx.sqlite.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

class SupportSQLiteDatabase(@JvmField val delegate: SQLiteDatabase) {
    fun isWriteAheadLoggingEnabled(): Boolean = delegate.isWriteAheadLoggingEnabled

    fun beginTransaction() = delegate.beginTransaction()

    fun beginTransactionNonExclusive() = delegate.beginTransactionNonExclusive()

    fun setTransactionSuccessful() = delegate.setTransactionSuccessful()

    fun compileStatement(sql: String): SupportSQLiteStatement = SupportSQLiteStatement(delegate.compileStatement(sql))
}

class SupportSQLiteStatement(@JvmField val delegate: SQLiteStatement) {
    fun bindString(index: Int, value: String) = delegate.bindString(index, value)

    fun executeUpdateDelete(): Int = delegate.executeUpdateDelete()
}
