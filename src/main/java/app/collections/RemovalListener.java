package app.collections;

/**
 * Told of an entry before the map unlinks it.
 */
public interface RemovalListener {
    /**
     * Called while the entry is still linked, so its neighbour links can still be read.
     */
    void onRemoved(LinkedEntry entry);
}
