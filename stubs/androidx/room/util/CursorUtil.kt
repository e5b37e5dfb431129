// Stand-in for Room's cursor helper (not served for this build).
package androidx.room.util

import android.database.Cursor

object CursorUtil {
    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = cursor.getColumnIndexOrThrow(name)
}
