/*
 * Implements a mutable set by forwarding membership, insertion, removal, size and iteration to one
 * HashStorage, which holds all the state. The bulk checks and removals loop over the given
 * collection with those same calls, while retainAll walks the storage's control words directly,
 * reading keys by slot and erasing slots in place.
 */
package app.collections2

class OpenHashSet<E : Any>(
    private val storage: HashStorage<E>,
) : MutableSet<E> {
    override val size: Int get() = storage.size

    override fun iterator(): MutableIterator<E> = HashStorageIterator(storage)

    override fun clear() = storage.clear()

    override fun add(element: E): Boolean = storage.add(element)

    override fun addAll(elements: Collection<E>): Boolean = storage.addAll(elements)

    override fun remove(element: E): Boolean = storage.remove(element)

    override fun contains(element: E): Boolean = storage.contains(element)

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun containsAll(elements: Collection<E>): Boolean {
        for (element in elements) {
            if (!storage.contains(element)) {
                return false
            }
        }
        return true
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        val storage = this.storage
        val sizeBefore = storage.size
        for (element in elements) {
            storage.remove(element)
        }
        // Change is judged by the size difference, so duplicate or absent elements in the input
        // make no difference to the result.
        return storage.size != sizeBefore
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        val storage = this.storage
        val control = storage.control
        // The last control word is not scanned, and the word before it is scanned for only seven
        // slots.
        val lastGroup = control.size - 2
        var changed = false

        // Each control word holds eight slot bytes; a byte below 0x80 marks an occupied slot.
        for (groupIndex in 0..lastGroup) {
            var word = control[groupIndex]
            // A group is skipped when every byte has its high bit set and its lowest bit clear,
            // since then no byte is below 0x80.
            if (word.inv() shl 7 and word and HighBits != HighBits) {
                // Gives 8 before lastGroup and 7 at it: with control.size 4, groups 0 and 1 scan
                // eight slots and group 2 scans seven.
                val slotsInGroup = 8 - (groupIndex - lastGroup).inv().ushr(31)
                for (offset in 0 until slotsInGroup) {
                    if (word and 0xFFL < 0x80L) {
                        // Group 2, offset 5 gives slot 21; word is a local copy, so erasing a slot
                        // does not change the bytes still to be read.
                        val slot = (groupIndex shl GroupShift) + offset
                        @Suppress("UNCHECKED_CAST")
                        val element = storage.keys[slot] as E
                        if (element !in elements) {
                            storage.erase(slot)
                            changed = true
                        }
                    }
                    word = word shr 8
                }
                if (slotsInGroup != 8) return changed
            }
        }
        return changed
    }

    internal companion object {
        private const val GroupShift = 3

        // 0x8080808080808080: the high bit of every byte in a control word.
        private const val HighBits = -0x7f7f7f7f7f7f7f80L
    }

}
