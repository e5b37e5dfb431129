/*
 * Runs one prepared Room query against the holder's database and turns its cursor into a result
 * chosen by mode. Modes 0 and 1 return the first column of the first row as an Integer, mode 2
 * maps every row to a DocumentEntity list, and any other mode maps only the first row or returns
 * null. Mode 0 releases its query inside call(). Modes 1 to 3 keep the query and release it in
 * finalize(), so those loaders can run call() more than once.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.vellumtap.scanner.data.local.AppDatabase;
import com.vellumtap.scanner.data.local.DocumentEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DocumentLoader implements Callable {
    /**
     * Picks both the cursor mapping in call() and whether finalize() releases the query.
     */
    public final int mode;
    public final DatabaseHolder holder;
    public final RoomSQLiteQuery query;

    public DocumentLoader(DatabaseHolder databaseHolder, RoomSQLiteQuery roomQuery, int mode) {
        this.mode = mode;
        this.holder = databaseHolder;
        this.query = roomQuery;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                // Count query that releases itself as soon as it has run.
                DatabaseHolder databaseHolder = this.holder;
                AppDatabase database = databaseHolder.database;
                RoomSQLiteQuery source = this.query;
                Cursor cursor = database.query(source, null);
                try {
                    // An empty result yields 0 instead of null.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                    // The query is released only after the cursor has closed. finalize() skips
                    // mode 0, so this query is not released a second time.
                    source.release();
                }
            }
            case 1: {
                Cursor cursor = this.holder.database.query(this.query, null);
                try {
                    // Same mapping as mode 0, but the query is kept so this loader can be called
                    // again; finalize() releases it.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                }
            }
            case 2: {
                Cursor cursor = this.holder.database.query(this.query, null);
                try {
                    // Columns are found by name, so the select may list them in any order; a
                    // missing column throws before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAtEpochMs");
                    int pageCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageCount");
                    int pdfPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pdfPath");
                    int thumbnailPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailPath");
                    int pagesDirPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pagesDirPath");
                    // getCount() only presizes the list. moveToNext() starts before the first row
                    // and so visits every row, and a query with no rows gives an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new DocumentEntity(cursor.getString(idIndex), cursor.getString(titleIndex), cursor.getLong(createdAtIndex), cursor.getInt(pageCountIndex), cursor.getString(pdfPathIndex), cursor.getString(thumbnailPathIndex), cursor.getString(pagesDirPathIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            // Modes above 2 read at most one row: with several matches only the first is used, and
            // with none the result is null.
            default: {
                AppDatabase database = this.holder.database;
                RoomSQLiteQuery source = this.query;
                DocumentEntity documentEntity = null;
                Cursor cursor = database.query(source, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAtEpochMs");
                    int pageCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageCount");
                    int pdfPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pdfPath");
                    int thumbnailPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailPath");
                    int pagesDirPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pagesDirPath");
                    if (cursor.moveToFirst()) {
                        documentEntity = new DocumentEntity(cursor.getString(idIndex), cursor.getString(titleIndex), cursor.getLong(createdAtIndex), cursor.getInt(pageCountIndex), cursor.getString(pdfPathIndex), cursor.getString(thumbnailPathIndex), cursor.getString(pagesDirPathIndex));
                    }
                } finally {
                    cursor.close();
                }
                // Returned after the finally block, so the cursor is closed whether or not a row
                // was found.
                return documentEntity;
            }
        }
    }

    // Queries that are not released in call() are released when this loader is collected.
    @Override
    public void finalize() throws Throwable {
        // Modes 1 to 3 still hold their query at this point. Mode 0 released its query in call(),
        // so it falls through to the default finalizer.
        switch (this.mode) {
            case 1:
                this.query.release();
                return;
            case 2:
                this.query.release();
                return;
            case 3:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
