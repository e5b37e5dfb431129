@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

// foundation-layout modifiers under renamed names: a_2 padding (masks mark arguments left at
// their default of 0.dp), b_2 the box scope, c_2 size modifiers.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object a_2 {
    private fun dp(value: Float, defaults: Int, bit: Int): Dp = if (defaults and bit != 0) 0.dp else value.dp

    fun b(start: Float, top: Float, end: Float, bottom: Float, defaults: Int): PaddingValues =
        PaddingValues(dp(start, defaults, 1), dp(top, defaults, 2), dp(end, defaults, 4), dp(bottom, defaults, 8))

    fun e(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    fun f(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    fun g(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    fun h(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(dp(horizontal, defaults, 1), dp(vertical, defaults, 2))

    fun i(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(dp(start, defaults, 1), dp(top, defaults, 2), dp(end, defaults, 4), dp(bottom, defaults, 8))
}

internal object b_2 {
    val a: BoxScope = BoxScopeInstance
}

internal object c_2 {
    /** fillMaxWidth */
    val a: FillElement = FillElement.width(1f)

    /** fillMaxSize */
    val b: FillElement = FillElement.size(1f)

    fun b(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    fun f(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    fun j(width: Float): Modifier = Modifier.width(width.dp)
}
