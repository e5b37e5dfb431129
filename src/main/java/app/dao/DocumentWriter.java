/*
 * Performs one write on the holder's database inside a transaction. Mode 0 inserts the
 * DocumentEntity passed as the argument through the pooled insert statement. Any other mode binds
 * the argument as a String id to the pooled delete statement and runs it. Both paths return
 * Unit.INSTANCE, and both hand the pooled statement back to its SharedStatement in a finally
 * block.
 */
package app.dao;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vellumtap.scanner.data.local.AppDatabase;
import com.vellumtap.scanner.data.local.DocumentEntity;

import java.util.concurrent.Callable;

public final class DocumentWriter implements Callable {
    public final int mode;
    public final DatabaseHolder holder;
    /**
     * Its type depends on mode: a DocumentEntity for mode 0 and a String for any other mode. A
     * mismatch fails with ClassCastException.
     */
    public final Object argument;

    public DocumentWriter(DatabaseHolder databaseHolder, Object argument, int mode) {
        this.mode = mode;
        this.holder = databaseHolder;
        this.argument = argument;
    }

    @Override
    public final Object call() throws CloneNotSupportedException {
        if (this.mode == 0) {
            DatabaseHolder databaseHolder = this.holder;
            AppDatabase database = databaseHolder.database;
            // Rejects a call on the main thread before any transaction is opened.
            database.assertNotMainThread();
            SupportSQLiteDatabase writable = database.getOpenHelper().getWritableDatabase();
            database.invalidationTracker.syncTriggers(writable);
            // With write-ahead logging, a non-exclusive transaction lets readers continue while
            // this write runs.
            if (writable.isWriteAheadLoggingEnabled()) {
                writable.beginTransactionNonExclusive();
            } else {
                writable.beginTransaction();
            }
            try {
                SharedStatement insertStatement = databaseHolder.insertAdapter;
                DocumentEntity documentEntity = (DocumentEntity) this.argument;
                SupportSQLiteStatement statement = insertStatement.acquire();
                try {
                    SharedStatement.bind(statement, documentEntity);
                    statement.delegate.executeInsert();
                } finally {
                    insertStatement.release(statement);
                }
                // Reached only if the insert did not throw. endTransaction then commits; otherwise
                // it rolls the insert back.
                database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return Unit.INSTANCE;
        } else {
            DatabaseHolder databaseHolder = this.holder;
            AppDatabase database = databaseHolder.database;
            SharedStatement deleteStatement = databaseHolder.deleteByIdStatement;
            SupportSQLiteStatement statement = deleteStatement.acquire();
            // The id is bound before the transaction opens, and the outer finally still releases
            // the statement if the transaction or delete throws.
            statement.bindString(1, (String) this.argument);
            try {
                database.assertNotMainThread();
                SupportSQLiteDatabase writable = database.getOpenHelper().getWritableDatabase();
                database.invalidationTracker.syncTriggers(writable);
                if (writable.isWriteAheadLoggingEnabled()) {
                    writable.beginTransactionNonExclusive();
                } else {
                    writable.beginTransaction();
                }
                try {
                    statement.executeUpdateDelete();
                    database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } finally {
                deleteStatement.release(statement);
            }
            return Unit.INSTANCE;
        }
    }
}
