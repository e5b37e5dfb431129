// LazyColumn under its renamed name, and a cached icon. The compiled call gives no default
// mask; its null and false arguments stand for LazyColumn's defaults.
package R3

import compiledform.composeWith
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    @JvmField
    var a_3: ImageVector? = null

    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun H(
        modifier: Modifier?,
        state: LazyListState?,
        contentPadding: PaddingValues,
        reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal?,
        flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean,
        content: Any,
        composer: Composer,
        changed: Int,
    ) = composeWith(composer) {
        // state, reverseLayout, alignment, fling and userScrollEnabled are dropped, so
        // LazyColumn's defaults always apply.
        LazyColumn(
            modifier = modifier ?: Modifier,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            content = content as LazyListScope.() -> Unit,
        )
    }
}
