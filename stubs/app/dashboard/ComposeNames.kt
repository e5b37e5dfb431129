@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(ExperimentalFoundationApi::class)

// Members of real Compose types under the renamed names that the dashboard's compiled-form code
// calls (the colour scheme, lazy list intervals), handing on to the real members.
// Kept in the dashboard's package so its files need no imports.
package app.dashboard

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListInterval
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.MutableIntervalList
import androidx.compose.material3.ColorScheme

val ColorScheme.n: Long get() = background.value.toLong()

val ColorScheme.s: Long get() = onSurfaceVariant.value.toLong()

val ColorScheme.w: Long get() = error.value.toLong()

/** The intervals of the list being built. */
val LazyListScope.a: Intervals get() = Intervals((this as LazyListIntervalContent).intervals)

class Intervals internal constructor(private val intervals: MutableIntervalList<LazyListInterval>) {
    fun a(size: Int, interval: Any) = intervals.addInterval(size, interval as LazyListInterval)
}
