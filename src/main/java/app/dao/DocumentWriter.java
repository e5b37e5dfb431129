package app.dao;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vellumtap.scanner.data.local.AppDatabase;
import com.vellumtap.scanner.data.local.AppDatabase_Impl;
import com.vellumtap.scanner.data.local.DocumentEntity;

import java.util.concurrent.Callable;

/**
 * Writes one document change by mode: 0 inserts the DocumentEntity argument, any other deletes by
 * the String id argument.
 */
public final class DocumentWriter implements Callable {
    public final int mode;
    public final DatabaseHolder holder;
    public final Object argument;

    public DocumentWriter(DatabaseHolder databaseHolder, Object obj, int i) {
        this.mode = i;
        this.holder = databaseHolder;
        this.argument = obj;
    }

    @Override
    public final Object call() throws CloneNotSupportedException {
        int i = this.mode;
        if (i == 0) {
            DatabaseHolder databaseHolder = this.holder;
            AppDatabase database = (AppDatabase_Impl) databaseHolder.database;
            database.assertNotMainThread();
            database.assertNotMainThread();
            SupportSQLiteDatabase writable = database.getOpenHelper().getWritableDatabase();
            // Triggers are synced before the transaction opens so observers see the change on
            // commit.
            database.invalidationTracker.syncTriggers(writable);
            // With write-ahead logging a non-exclusive transaction lets readers continue during
            // the write.
            if (writable.isWriteAheadLoggingEnabled()) {
                writable.beginTransactionNonExclusive();
            } else {
                writable.beginTransaction();
            }
            try {
                InsertStatementPool __insertionAdapterOfDocumentEntity = (InsertStatementPool) databaseHolder.insertAdapter;
                DocumentEntity documentEntity = (DocumentEntity) this.argument;
                SupportSQLiteStatement acquire = __insertionAdapterOfDocumentEntity.acquire();
                try {
                    // The pooled statement is returned in finally even if binding or the insert
                    // throws.
                    InsertStatementPool.bind(acquire, documentEntity);
                    acquire.delegate.executeInsert();
                } finally {
                    __insertionAdapterOfDocumentEntity.release(acquire);
                }
                // Without this mark, endTransaction rolls the insert back.
                database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return Unit.INSTANCE;
        } else {
            DatabaseHolder databaseHolder = this.holder;
            AppDatabase database2 = (AppDatabase_Impl) databaseHolder.database;
            InsertStatementPool __preparedStmtOfDelete = (InsertStatementPool) databaseHolder.deleteByIdStatement;
            SupportSQLiteStatement acquire2 = __preparedStmtOfDelete.acquire();
            // The id is bound before the try, so a failed bind never reaches the release in
            // finally.
            acquire2.bindString(1, (String) this.argument);
            try {
                database2.assertNotMainThread();
                database2.assertNotMainThread();
                SupportSQLiteDatabase writable = database2.getOpenHelper().getWritableDatabase();
                database2.invalidationTracker.syncTriggers(writable);
                if (writable.isWriteAheadLoggingEnabled()) {
                    writable.beginTransactionNonExclusive();
                } else {
                    writable.beginTransaction();
                }
                try {
                    // Deleting an id that matches no row changes nothing and is not an error.
                    acquire2.executeUpdateDelete();
                    database2.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                } finally {
                    database2.endTransaction();
                }
            } finally {
                // Released after the transaction ends, whether it committed or rolled back.
                __preparedStmtOfDelete.release(acquire2);
            }
            return Unit.INSTANCE;
        }
    }
}
