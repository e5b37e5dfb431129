// OkHttp's closeQuietly under its renamed name.
package s4

import okhttp3.internal.closeQuietly
import java.io.Closeable

object b_2 {
    fun b(closeable: Closeable) = closeable.closeQuietly()
}
