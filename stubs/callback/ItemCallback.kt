// Kotlin's one-argument function type under its renamed name.
package callback

typealias ItemCallback = (Any?) -> Any?
