// Replacement for a renamed library name that stands for two things: the base of the app's
// descriptor kinds (built with an int), and the closeFinally helper of kotlin.io (internal there).
package base

import java.io.Closeable

abstract class Base(@JvmField val code: Int) {
    companion object {
        /** Closes [closeable]; when [cause] is given, a failure to close is added to it as suppressed. */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (cause == null) {
                closeable?.close()
            } else {
                try {
                    closeable?.close()
                } catch (closeFailure: Throwable) {
                    cause.addSuppressed(closeFailure)
                }
            }
        }
    }
}
