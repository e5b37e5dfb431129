@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// The lazy list's scope, item scope and interval under their renamed names.
package x

import O.asSlot

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListInterval
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

typealias g_2 = LazyListScope

typealias c_2 = LazyItemScope

/** One interval of items: their keys, content types and composable item. */
@Suppress("UNCHECKED_CAST")
fun f_2(key: Any?, type: Any, item: Any): Any =
    LazyListInterval(key as ((Int) -> Any)?, type as (Int) -> Any?, item.asSlot<@Composable LazyItemScope.(Int) -> Unit>())
