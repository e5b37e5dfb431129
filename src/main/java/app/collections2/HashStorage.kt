package app.collections2

/**
 * Open-addressing storage for [OpenHashSet]. Each slot has a control byte, eight to a word of
 * [control]: below 0x80 a full slot holding seven bits of its element's hash, 0x80 an empty slot,
 * 0xFE an erased one. The byte after the last slot is 0xFF and ends a scan, and the last word holds
 * no slots. Elements stand in [keys] at their slot's index.
 */
class HashStorage<E : Any>(initialCapacity: Int = 7) {
    /**
     * Always a power of two minus one. For example, initialCapacity 20 steps 7, 15, 31.
     */
    var capacity = 0
        private set
    var control = LongArray(0)
        private set
    var keys = arrayOfNulls<Any>(0)
        private set
    var size = 0
        private set
    /**
     * Counts erased slots. They take probe space until a rebuild, so the growth check counts them.
     */
    private var erased = 0

    init {
        var capacity = 7
        while (capacity < initialCapacity) capacity = capacity * 2 + 1
        allocate(capacity)
    }

    private fun allocate(capacity: Int) {
        this.capacity = capacity
        // Every byte starts at 0x80 (empty). Capacity 7 gives 2 words: slots 0 to 6, the sentinel
        // at byte 7, then the spare word. Capacity 15 gives 3.
        control = LongArray((capacity + 1) / 8 + 1) { Empty * 0x0101010101010101L }
        setControl(capacity, Sentinel)
        keys = arrayOfNulls(capacity)
        size = 0
        erased = 0
    }

    /**
     * Word slot/8, byte slot%8. For example, slot 10 reads word 1 at shift 16.
     */
    private fun controlAt(slot: Int, words: LongArray = control): Long = words[slot shr 3] ushr ((slot and 7) shl 3) and 0xFFL

    private fun setControl(slot: Int, value: Long) {
        val shift = (slot and 7) shl 3
        val index = slot shr 3
        control[index] = control[index] and (0xFFL shl shift).inv() or (value shl shift)
    }

    private fun hashOf(element: Any): Int = element.hashCode() * -0x3361d2af

    /** The slot holding [element], or -1. */
    private fun find(element: Any): Int {
        val hash = hashOf(element)
        // ushr keeps the start slot non-negative. The low 7 bits go into the control byte instead.
        var slot = (hash ushr 7) % capacity
        // Bounds the scan to one lap when no slot is empty.
        repeat(capacity) {
            val byte = controlAt(slot)
            // Only an empty slot ends the chain. Erased slots are stepped over.
            if (byte == Empty) return -1
            if (byte == (hash and 0x7F).toLong() && keys[slot] == element) return slot
            slot = (slot + 1) % capacity
        }
        return -1
    }

    fun contains(element: E): Boolean = find(element) >= 0

    fun isEmpty(): Boolean = size == 0

    fun add(element: E): Boolean {
        // A duplicate returns false before any growth or rebuild.
        if (find(element) >= 0) return false
        // The load limit is 7/8, with erased slots counted. Capacity 15 rebuilds once size +
        // erased + 1 reaches 14.
        if ((size + erased + 1) * 8 > capacity * 7) {
            val old = keys
            val oldControl = control
            // When more than about half the slots are live, capacity grows to 2c+1. Otherwise it
            // stays, and the rebuild only drops the erased marks. For example, capacity 15 with
            // size 6 stays 15.
            allocate(if (size * 2 + 2 > capacity) capacity * 2 + 1 else capacity)
            for (slot in old.indices) {
                // Below 0x80 means full. Empty and erased slots are not carried over.
                if (controlAt(slot, oldControl) < 0x80L) {
                    @Suppress("UNCHECKED_CAST")
                    insert(old[slot] as E)
                }
            }
        }
        insert(element)
        return true
    }

    private fun insert(element: E) {
        val hash = hashOf(element)
        var slot = (hash ushr 7) % capacity
        // Takes the first empty or erased slot. The element must be absent, and the load check
        // keeps a free slot for this loop.
        while (controlAt(slot) < 0x80L) slot = (slot + 1) % capacity
        // Reusing an erased slot gives back its share of the load count.
        if (controlAt(slot) == Erased) erased--
        setControl(slot, (hash and 0x7F).toLong())
        keys[slot] = element
        size++
    }

    fun addAll(elements: Collection<E>): Boolean {
        val sizeBefore = size
        for (element in elements) add(element)
        // True when at least one element was new.
        return size != sizeBefore
    }

    fun remove(element: E): Boolean {
        val slot = find(element)
        if (slot < 0) return false
        erase(slot)
        return true
    }

    /** Empties a full slot; the erased mark keeps later slots of its probe chain reachable. */
    fun erase(slot: Int) {
        setControl(slot, Erased)
        keys[slot] = null
        size--
        erased++
    }

    /**
     * Keeps the current capacity and drops all elements and erased marks.
     */
    fun clear() = allocate(capacity)

    internal fun isFull(slot: Int): Boolean = controlAt(slot) < 0x80L

    private companion object {
        const val Empty = 0x80L
        const val Erased = 0xFEL
        const val Sentinel = 0xFFL
    }
}
