package com.vellumtap.scanner.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase

/**
 * The schema of [AppDatabase]; a null name keeps the database in memory.
 */
class AppDatabase_Impl(context: Context, name: String? = "documents.db") : AppDatabase(context, name) {
    /**
     * IF NOT EXISTS lets this run on an existing file; id is the primary key, so a repeated id is
     * rejected.
     */
    override fun createAllTables(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `documents` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, " +
                "`createdAtEpochMs` INTEGER NOT NULL, `pageCount` INTEGER NOT NULL, `pdfPath` TEXT NOT NULL, " +
                "`thumbnailPath` TEXT NOT NULL, `pagesDirPath` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )
    }
}
