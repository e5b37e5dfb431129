// Compose's unspecified colour, packed as the compiled-form code passes colours.
package h0

import androidx.compose.ui.graphics.Color

object u_2 {
    val g: Long = Color.Unspecified.value.toLong()
}
