package app.ui

import android.content.Context

// Ignores the context and always yields an empty list.
object ContextAction : (Context) -> List<Any> {
    /**
     * The context argument is never read, so any context yields the same empty list.
     */
    override fun invoke(context: Context): List<Any> = emptyList()
}
