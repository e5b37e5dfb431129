// The key and content-type lambdas of items(list, key = ...): by index into the list.
package C

class U_2(private val key: (Any?) -> Any?, @Suppress("UNUSED_PARAMETER") kind: Int, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])!!
}

/** The default content type of items(list): none. */
class b_2(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
