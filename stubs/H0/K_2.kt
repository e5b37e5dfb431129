// Compose's TextStyle under its renamed name.
package H0

typealias K_2 = androidx.compose.ui.text.TextStyle
