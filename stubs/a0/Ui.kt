// Compose UI names under their renamed forms: Modifier, modifier materializing, alignments.
package a0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object l_2 {
    @JvmField
    val a: Modifier = Modifier
}

object a_2 {
    fun d(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

object b_2 {
    val d: Alignment = Alignment.TopStart
    val h: Alignment = Alignment.Center
    val n: Alignment.Vertical = Alignment.CenterVertically
    val o: Alignment.Horizontal = Alignment.Start
    val p: Alignment.Horizontal = Alignment.CenterHorizontally
}
