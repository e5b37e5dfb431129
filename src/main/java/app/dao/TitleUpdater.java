package app.dao;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vellumtap.scanner.data.local.AppDatabase;

import java.util.concurrent.Callable;

/**
 * Runs the holder's two-value statement (a document's new title, then its id) in one transaction
 * using a pooled prepared statement.
 */
public final class TitleUpdater implements Callable {
    /**
     * Runs through Room's coroutine helpers, on the thread they pick.
     */
    public final DatabaseHolder holder;
    public final String title;
    public final String documentId;

    public TitleUpdater(DatabaseHolder databaseHolder, String title, String documentId) {
        this.holder = databaseHolder;
        this.title = title;
        this.documentId = documentId;
    }

    @Override
    public final Object call() throws CloneNotSupportedException {
        DatabaseHolder databaseHolder = this.holder;
        AppDatabase database = databaseHolder.database;
        SharedStatement updateTitleStatement = databaseHolder.updateTitleStatement;
        SupportSQLiteStatement statement = updateTitleStatement.acquire();
        // Values bind to placeholders 1 and 2 in the statement's own order, so swapping them
        // changes which row is updated.
        statement.bindString(1, this.title);
        statement.bindString(2, this.documentId);
        try {
            // Throws when called on the main thread.
            database.assertNotMainThread();
            SupportSQLiteDatabase writable = database.getOpenHelper().getWritableDatabase();
            // Syncs the invalidation triggers first, so observers of documents see this update.
            database.invalidationTracker.syncTriggers(writable);
            // With write-ahead logging, a non-exclusive transaction lets readers keep reading
            // during the write.
            if (writable.isWriteAheadLoggingEnabled()) {
                writable.beginTransactionNonExclusive();
            } else {
                writable.beginTransaction();
            }
            try {
                statement.executeUpdateDelete();
                // Only reached when the update succeeds; if it throws, endTransaction rolls it
                // back.
                database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
            } finally {
                // This is Room's own endTransaction, the counterpart of the begin above.
                database.endTransaction();
            }
        } finally {
            // The statement goes back to the pool on both success and failure.
            updateTitleStatement.release(statement);
        }
        // Unit is returned so Kotlin callers of this Callable get Unit.
        return Unit.INSTANCE;
    }
}
