@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Compose foundation-layout names under their renamed forms: column and row measure policies,
// and Spacer.
package w

import compiledform.composeWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** A column's policy: children from the top, aligned horizontally by [alignment]. */
object t_2 {
    fun a(alignment: Alignment.Horizontal, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int): MeasurePolicy =
        composeWith(composer) { columnMeasurePolicy(Arrangement.Top, alignment) }
}

object Q_2 {
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int): MeasurePolicy =
        composeWith(composer) { rowMeasurePolicy(arrangement, alignment) }
}

object e_2 {
    fun a(composer: Composer, modifier: Modifier) = composeWith(composer) { Spacer(modifier) }
}
