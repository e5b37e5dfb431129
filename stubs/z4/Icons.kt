// A cached icon under its renamed name.
package z4

import androidx.compose.ui.graphics.vector.ImageVector

object l_2 {
    @JvmField
    var b: ImageVector? = null
}
