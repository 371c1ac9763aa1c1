/*
 * Per-key record of a DiskCache: the fixed file names of each value, and the entry's edit state.
 */
package diskcache;

import java.io.File;

import app.playback.CacheEditor;

/**
 * One key of a disk cache. Value i is the file key.i once readable; an edit writes key.i.tmp.
 */
public final class CacheEntry {
    public final String key;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    /**
     * An entry has at most one editor; DiskCache.completeEdit checks this field and sets it back
     * to null.
     */
    public CacheEditor currentEditor;

    public CacheEntry(DiskCache cache, String key) {
        this.key = key;
        this.cleanFiles = new File[cache.valueCount];
        this.dirtyFiles = new File[cache.valueCount];
        // For example, key "a" with valueCount 2 gives a.0 and a.1, and a.0.tmp and a.1.tmp.
        for (int i = 0; i < cache.valueCount; i++) {
            this.cleanFiles[i] = new File(cache.directory, key + "." + i);
            this.dirtyFiles[i] = new File(cache.directory, key + "." + i + ".tmp");
        }
    }
}
