// Compose graphics names under their renamed forms: a solid brush of a packed colour, and the
// packed black and unspecified colours.
package h0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun P_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))

object u_2 {
    val b: Long = Color.Black.value.toLong()
    val g: Long = Color.Unspecified.value.toLong()
}
