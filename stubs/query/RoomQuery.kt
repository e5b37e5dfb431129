// Stand-in for Room's pooled query (not served for this build): SQL with string arguments.
package query

class RoomQuery(val sql: String, argCount: Int) {
    val arguments = arrayOfNulls<String>(argCount)

    /** Binds [value] to the one-based placeholder [index]. */
    fun h(index: Int, value: String) {
        arguments[index - 1] = value
    }

    fun release() = arguments.fill(null)
}
