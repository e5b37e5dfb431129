// Compose's ContentScale values under their renamed names.
package w0

import androidx.compose.ui.layout.ContentScale

object i_2 {
    val a: ContentScale = ContentScale.Crop
    val b: ContentScale = ContentScale.Fit
}
