package app.collections;

import java.util.Map;

/**
 * One key/value pair of a {@link LinkedEntryMap}, linked to its neighbours.
 */
public final class LinkedEntry implements Map.Entry {
    /**
     * equals and hashCode call methods on key and value, so both must be non-null.
     */
    public final Object key;
    public final Object value;
    public LinkedEntry next;
    public LinkedEntry previous;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        // This always throws, so an entry never changes after it is built.
        throw new UnsupportedOperationException("An entry's value is fixed");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another LinkedEntry can be equal. Other Map.Entry types never are.
        if (!(obj instanceof LinkedEntry)) {
            return false;
        }
        LinkedEntry other = (LinkedEntry) obj;
        return key.equals(other.key) && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        // This matches the Map.Entry hash of a key/value pair when both are non-null.
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
