// The outlined share icon, and a cached icon, under renamed names.
package z4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Share
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    fun G(): ImageVector = Icons.Outlined.Share
}

object l_2 {
    @JvmField
    var b: ImageVector? = null
}
