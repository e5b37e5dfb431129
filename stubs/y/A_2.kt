// HorizontalPager under its renamed name. The compiled call keeps no default mask; its state,
// modifier and page content are read, and its placeholder arguments stand for the defaults.
package y

import compiledform.asSlot

import compiledform.composeWith
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object A_2 {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(
        pageSpacing: Float, beyondViewportPageCount: Int, unused: Int, changed: Int, composer: Composer, a: Any?,
        pageContent: Any, b: Any?, modifier: Modifier?, c: Any?, d: Any?, e: Any?, f: Any?, state: PagerState,
        g: Any?, reverseLayout: Boolean, h: Boolean,
    ) = composeWith(composer) {
        // Ignores pageSpacing, beyondViewportPageCount and reverseLayout, which HorizontalPager
        // would apply.
        HorizontalPager(state, modifier ?: Modifier, pageContent = pageContent.asSlot<@Composable PagerScope.(Int) -> Unit>())
    }
}
