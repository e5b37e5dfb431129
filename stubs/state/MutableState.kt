// Compose's MutableState under its renamed name.
package state

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
