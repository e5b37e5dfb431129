/*
 * Keeps key-value entries in a doubly linked list in insertion order, with head, tail and size
 * kept in step by append and removeEntry. findEntry walks from head comparing each stored key with
 * equals, so stored keys must be non-null. Each iterator handed out is registered weakly in
 * iterators, and removeEntry tells every registered one through onRemoved before it unlinks an
 * entry. equals, hashCode and toString all walk the list through iterator().
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap implements Iterable {

    public LinkedEntry head;
    public final WeakHashMap iterators = new WeakHashMap();
    public int size = 0;
    public LinkedEntry tail;

    public LinkedEntry findEntry(Object key) {
        LinkedEntry linkedEntry = this.head;
        // Linear scan where the first match wins; returns null when the key is absent or the list
        // is empty.
        while (linkedEntry != null && !linkedEntry.key.equals(key)) {
            linkedEntry = linkedEntry.next;
        }
        return linkedEntry;
    }

    /**
     * Adds the pair at the tail unless the key is already there; answers the value already held,
     * or null when the pair was added.
     */
    public Object putIfAbsent(Object key, Object value) {
        LinkedEntry entry = findEntry(key);
        if (entry != null) {
            return entry.value;
        }
        append(key, value);
        return null;
    }

    /**
     * Appends without looking for the key, so a direct call can hold the same key twice;
     * putIfAbsent is the checked path.
     */
    public LinkedEntry append(Object key, Object value) {
        LinkedEntry entry = new LinkedEntry(key, value);
        this.size++;
        // Empty list: the new entry becomes both head and tail.
        if (this.tail == null) {
            this.head = entry;
        } else {
            this.tail.next = entry;
            entry.previous = this.tail;
        }
        this.tail = entry;
        return entry;
    }

    public Object removeEntry(Object key) {
        LinkedEntry entry = findEntry(key);
        if (entry == null) {
            return null;
        }
        this.size--;
        WeakHashMap weakHashMap = this.iterators;
        // Notified before relinking, so listeners still see the entry's previous and next links
        // intact.
        if (!weakHashMap.isEmpty()) {
            Iterator it = weakHashMap.keySet().iterator();
            while (it.hasNext()) {
                ((RemovalListener) it.next()).onRemoved(entry);
            }
        }
        // A null previous means the entry was head, a null next means it was tail; removing the
        // only entry sets both ends to null.
        LinkedEntry previous = entry.previous;
        LinkedEntry next = entry.next;
        if (previous != null) {
            previous.next = next;
        } else {
            this.head = next;
        }
        if (next != null) {
            next.previous = previous;
        } else {
            this.tail = previous;
        }
        // Detached entry keeps no references into the list.
        entry.next = null;
        entry.previous = null;
        return entry.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedEntryMap)) {
            return false;
        }
        LinkedEntryMap linkedEntryMap = (LinkedEntryMap) obj;
        // Different sizes are never equal, which also keeps the paired walk below in step.
        if (this.size != linkedEntryMap.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = linkedEntryMap.iterator();
        while (it.hasNext() && it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object next = it2.next();
            // Entries are compared pairwise in order, so the same pairs in a different order make
            // the maps unequal.
            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                return false;
            }
        }
        return !it.hasNext() && !it2.hasNext();
    }

    @Override
    public final int hashCode() {
        int iHashCode = 0;
        Iterator it = iterator();
        while (it.hasNext()) {
            // A sum ignores order, so maps equal under equals always get the same hash.
            iHashCode += ((Map.Entry) it.next()).hashCode();
        }
        return iHashCode;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        EntryIterator entryIterator = new EntryIterator(this.head, this.tail, 0);
        // Stored weakly with an unused value, so removeEntry can notify it; once the iterator is
        // unreachable and collected, it drops out of the map.
        this.iterators.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append(entry.toString());
            // Separator only between entries, so an empty map prints "[]".
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
