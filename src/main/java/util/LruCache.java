/*
 * Cache bounded by size, kept in access order.
 */
package util;

import java.util.LinkedHashMap;

/** Keeps up to maxSize entries; adding one past that drops the least recently used. */
public final class LruCache {
    public final long maxSize;
    /**
     * The true flag orders entries by access, so get moves a key to the end and the iterator's
     * first key is the least recently used.
     */
    private final LinkedHashMap map = new LinkedHashMap(16, 0.75f, true);

    public LruCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public Object put(Object key, Object value) {
        Object previous = map.put(key, value);
        while (map.size() > maxSize) {
            // Removal repeats until the size fits; with maxSize 0, even the new entry is dropped.
            map.remove(map.keySet().iterator().next());
        }
        return previous;
    }
}
