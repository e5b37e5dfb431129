// Kotlin's function types under their renamed names; g_2 is Function4 with its invoke named e.
package P3

typealias a_2 = () -> Any?

typealias c_2 = (Any?) -> Any?

typealias e_2 = (Any?, Any?) -> Any?

typealias f_2 = (Any?, Any?, Any?) -> Any?

interface g_2 : (Any?, Any?, Any?, Any?) -> Any? {
    fun e(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = e(p1, p2, p3, p4)
}
