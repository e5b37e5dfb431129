// Stand-in for Room's pooled query (not served for this build): SQL with string arguments.
package androidx.room

class RoomSQLiteQuery private constructor(val sql: String, argCount: Int) {
    val arguments = arrayOfNulls<String>(argCount)

    /** Binds [value] to the one-based placeholder [index]. */
    fun bindString(index: Int, value: String) {
        arguments[index - 1] = value
    }

    fun release() = arguments.fill(null)

    companion object {
        /** A query of [sql] with [argCount] placeholders. */
        @JvmStatic
        fun acquire(sql: String, argCount: Int): RoomSQLiteQuery = RoomSQLiteQuery(sql, argCount)
    }
}
