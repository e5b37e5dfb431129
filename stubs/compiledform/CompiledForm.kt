// Helpers for compiled-form callers of the real Compose runtime: running a composable body with
// a given composer, an unchecked cast to a composable function type, and reading a default mask.
package compiledform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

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
