package app.dao;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vellumtap.scanner.data.local.AppDatabase;
import com.vellumtap.scanner.data.local.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Runs the holder's two-value statement (a document's new title, then its id) in one transaction
 * using a pooled prepared statement.
 */
public final class DocumentDeleter implements Callable {
    public final DatabaseHolder holder;
    public final String firstValue;
    public final String secondValue;

    public DocumentDeleter(DatabaseHolder databaseHolder, String str, String str2) {
        this.holder = databaseHolder;
        this.firstValue = str;
        this.secondValue = str2;
    }

    @Override
    public final Object call() throws CloneNotSupportedException {
        DatabaseHolder databaseHolder = this.holder;
        AppDatabase database = (AppDatabase_Impl) databaseHolder.database;
        InsertStatementPool __preparedStmtOfDelete = (InsertStatementPool) databaseHolder.deleteStatement;
        SupportSQLiteStatement acquire = __preparedStmtOfDelete.acquire();
        // Values bind to placeholders 1 and 2 in the statement's own order, so swapping them
        // changes which row is updated.
        acquire.bindString(1, this.firstValue);
        acquire.bindString(2, this.secondValue);
        try {
            database.assertNotMainThread();
            database.assertNotMainThread();
            SupportSQLiteDatabase writable = database.getOpenHelper().getWritableDatabase();
            database.invalidationTracker.syncTriggers(writable);
            if (writable.isWriteAheadLoggingEnabled()) {
                writable.beginTransactionNonExclusive();
            } else {
                writable.beginTransaction();
            }
            try {
                acquire.executeUpdateDelete();
                // Only reached when the delete succeeds; if it throws, endTransaction rolls it
                // back.
                database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // The statement goes back to the pool on both success and failure.
            __preparedStmtOfDelete.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
