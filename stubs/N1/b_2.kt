// The item lambda of LazyListScope.item {}: runs its content for the one index.
package N1

import compiledform.asSlot
import androidx.compose.runtime.Composer

class b_2(@Suppress("UNUSED_PARAMETER") kind: Int, private val content: Any) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? =
        content.asSlot<(Any?, Composer, Int) -> Any?>().invoke(scope, composer as Composer, (changed as Int) and 14)
}
