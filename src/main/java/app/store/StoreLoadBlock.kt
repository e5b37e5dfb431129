/*
 * Wraps a suspending loader so it can be called like a function.
 */
package app.store

class StoreLoadBlock(private val block: suspend () -> Any?) {

    suspend operator fun invoke(): Any? = block()
}
