// Kotlin's Unit under its renamed name.
package C3

object z_2 {
    @JvmField
    val a = Unit
}
