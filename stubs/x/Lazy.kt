@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// The lazy list's interval under its renamed name.
package x

import compiledform.asSlot

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListInterval
import androidx.compose.runtime.Composable

/** One interval of items: their keys, content types and composable item. */
@Suppress("UNCHECKED_CAST")
fun f_2(key: Any?, type: Any, item: Any): Any =
    LazyListInterval(key as ((Int) -> Any)?, type as (Int) -> Any?, item.asSlot<@Composable LazyItemScope.(Int) -> Unit>())
