// Compose runtime names under their renamed forms, handing on to the real runtime: Updater.set,
// a path builder, and the helper that runs a composable body with a given composer (for
// compiled-form callers).
package O

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathNode

/** Updater.set: writes [value] to the node through [setter] when inserting or when it changed. */
object d_2 {
    @JvmStatic
    fun <T, V> R(composer: Composer, setter: T.(V) -> Unit, value: V) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter)
        }
    }
}

/** A path of real PathNodes: k moveTo, h and n relative lines, g horizontalLineTo, i lineTo, d() close. */
class U0_2(@Suppress("UNUSED_PARAMETER") unused: Int) {
    @JvmField
    val d = ArrayList<PathNode>()

    fun k(x: Float, y: Float) { d.add(PathNode.MoveTo(x, y)) }

    fun h(dx: Float) { d.add(PathNode.RelativeHorizontalTo(dx)) }

    fun n(dy: Float) { d.add(PathNode.RelativeVerticalTo(dy)) }

    fun g(x: Float) { d.add(PathNode.HorizontalTo(x)) }

    fun i(x: Float, y: Float) { d.add(PathNode.LineTo(x, y)) }

    fun d() { d.add(PathNode.Close) }
}

/** Runs a composable body in the composition that [composer] belongs to. */
fun <T> composeWith(composer: Composer, content: @Composable () -> T): T =
    content.asSlot<(Composer, Int) -> T>().invoke(composer, 0)

/**
 * An unchecked cast to a (composable) function type. A plain `as` checks the arity that Kotlin
 * finds first, which for Compose's multi-arity ComposableLambda is not the one asked for.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.asSlot(): T = this as T

/** True when bit [index] of a compiled call's default mask is set: that argument takes its default. */
fun Int.isDefault(index: Int): Boolean = this and (1 shl index) != 0
