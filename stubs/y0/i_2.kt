@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalComposeUiApi::class)

// Compose UI's layout node constructor and setters under their renamed names.
package y0

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode

internal object i_2 {
    val b = ComposeUiNode.Constructor
    val c = ComposeUiNode.SetModifier
    val d = ComposeUiNode.SetResolvedCompositionLocals
    val e = ComposeUiNode.SetMeasurePolicy
    val f = ComposeUiNode.SetCompositeKeyHash
}
