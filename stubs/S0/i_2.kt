@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Compose's TextAlign by its code (3 is Center) under its renamed name.
package S0

import androidx.compose.ui.text.style.TextAlign

fun i_2(value: Int): TextAlign = TextAlign(value)
