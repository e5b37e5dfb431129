package com.vellumtap.scanner.data.local

import android.content.Context
import androidx.room.RoomDatabase

/**
 * The app's database: one table of saved documents.
 */
abstract class AppDatabase(context: Context, name: String?) :
    RoomDatabase(context, name, 1, arrayOf("documents"))
