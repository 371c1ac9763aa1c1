/*
 * An LruCache that counts every entry as size one, so it evicts the least recently used entry once
 * it holds more than maxSize.
 */
package cache;

import android.util.LruCache;

/** Keeps the most recently used entries, up to maxSize of them. */
public final class MemoryCache extends LruCache<Object, Object> {
    public MemoryCache(int maxSize) {
        super(maxSize);
    }
}
