package app.collections2

/**
 * Walks the full slots of a [HashStorage] in slot order; [remove] erases the slot last returned.
 */
class HashStorageIterator<E : Any>(private val storage: HashStorage<E>) : MutableIterator<E> {
    private var slot = -1
    /**
     * The first full slot, or capacity when there is none.
     */
    private var nextSlot = advance(0)

    private fun advance(from: Int): Int {
        var candidate = from
        // Stops at capacity, so the sentinel byte is never read here.
        while (candidate < storage.capacity && !storage.isFull(candidate)) candidate++
        return candidate
    }

    override fun hasNext(): Boolean = nextSlot < storage.capacity

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        slot = nextSlot
        // Computed before returning, so erasing the returned slot does not move the walk.
        nextSlot = advance(slot + 1)
        @Suppress("UNCHECKED_CAST")
        return storage.keys[slot] as E
    }

    override fun remove() {
        // After erase the slot is no longer full, so a second remove for the same element throws
        // IllegalStateException.
        check(slot >= 0 && storage.isFull(slot)) { "next() was not called, or the element was removed" }
        storage.erase(slot)
    }
}
