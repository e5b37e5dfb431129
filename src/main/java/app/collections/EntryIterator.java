package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the entries from head to tail, and stays on course when the map removes entries.
 */
public final class EntryIterator implements Iterator, RemovalListener {
    /**
     * The walk ends after tail, not at a null link, so entries linked after tail are never
     * returned.
     */
    public LinkedEntry next;
    public LinkedEntry tail;
    /**
     * The position of the next entry in the walk.
     */
    public int index;

    public EntryIterator(LinkedEntry head, LinkedEntry tail, int index) {
        this.next = head;
        this.tail = tail;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Object next() {
        LinkedEntry entry = next;
        if (entry == null) {
            throw new NoSuchElementException();
        }
        // Reaching tail ends the walk even when tail still has a next link.
        next = entry == tail ? null : entry.next;
        index++;
        return entry;
    }

    @Override
    public void onRemoved(LinkedEntry entry) {
        // Removing the one entry left to walk ends the walk. Both fields become null, so neither
        // check below matches.
        if (entry == tail && entry == next) {
            next = null;
            tail = null;
        }
        if (entry == tail) {
            // The entry is still linked when this runs, so previous is readable. index is left as
            // it is.
            tail = entry.previous;
        }
        if (entry == next) {
            next = entry == tail ? null : entry.next;
        }
    }
}
