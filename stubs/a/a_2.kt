// Renamed helpers: clip, coerceAtMost, and the outlined delete icon.
package a

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    fun r(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    fun u(value: Float, maximum: Float): Float = value.coerceAtMost(maximum)

    fun L(): ImageVector = Icons.Outlined.Delete
}
