/*
 * Indexes each appended entry in a HashMap by key, so findEntry, used by putIfAbsent and
 * removeEntry, skips the list walk.
 */
package app.collections;

import java.util.HashMap;

public final class HashCache extends LinkedEntryMap {
    public final HashMap cache = new HashMap();

    @Override
    public final LinkedEntry findEntry(Object key) {
        return (LinkedEntry) this.cache.get(key);
    }

    @Override
    public final LinkedEntry append(Object key, Object value) {
        LinkedEntry entry = super.append(key, value);
        this.cache.put(key, entry);
        return entry;
    }

    @Override
    public final Object removeEntry(Object key) {
        Object removed = super.removeEntry(key);
        // Must follow super.removeEntry, whose findEntry still reads this index.
        this.cache.remove(key);
        return removed;
    }
}
