// RoundedCornerShape under its renamed name: by size in dp, or by percent.
package B

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)

    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
