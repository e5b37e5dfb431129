// Kotlin's isBlank under its renamed name.
package X3

object g_2 {
    fun y0(text: CharSequence): Boolean = text.isBlank()
}
