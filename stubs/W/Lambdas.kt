// Compose's composable lambda holders under their renamed names. A block that is already a
// composable lambda is handed back as it is: wrapping one in another breaks Kotlin's arity check.
package W

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

fun a_2(key: Int, block: Any, tracked: Boolean): ComposableLambda =
    block as? ComposableLambda ?: composableLambdaInstance(key, tracked, block)

object f_2 {
    /** A composable lambda remembered in the composition at [key]. */
    fun b(key: Int, block: Any, composer: Composer): ComposableLambda =
        block as? ComposableLambda ?: composableLambda(composer, key, true, block)
}
