@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// foundation-layout's box scope under its renamed name.
package androidx.compose.foundation.layout

internal object b_2 {
    val a: BoxScope = BoxScopeInstance
}
