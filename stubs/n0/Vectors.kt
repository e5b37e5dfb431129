// Compose's ImageVector.Builder (24 x 24) and PathNode.VerticalTo under renamed names.
package n0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

class d_2(name: String, autoMirror: Boolean) {
    private val builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = autoMirror)

    fun b(): ImageVector = builder.build()

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun a(builder: d_2, nodes: List<*>, fill: Brush) {
            builder.builder.addPath(nodes as List<PathNode>, fill = fill)
        }
    }
}

fun s_2(y: Float): PathNode = PathNode.VerticalTo(y)
