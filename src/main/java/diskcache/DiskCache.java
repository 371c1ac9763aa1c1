/*
 * Cache of files in one directory, with valueCount files for each key. completeEdit commits or
 * discards an edit's temporary files while holding the cache's lock, so edits of different entries
 * are finished one at a time.
 */
package diskcache;

import java.io.File;
import java.io.IOException;

import app.playback.CacheEditor;

/** Files kept in a directory, valueCount of them for each key. */
public final class DiskCache {
    public final File directory;
    public final int valueCount;

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    /**
     * Ends the editor's edit of its entry. On success each written file replaces the entry's
     * value and the entry becomes readable; a new entry must have every value written. Otherwise
     * the written files are dropped.
     */
    public static void completeEdit(DiskCache cache, CacheEditor editor, boolean success) throws IOException {
        synchronized (cache) {
            CacheEntry entry = (CacheEntry) editor.entry;
            // Only the entry's current editor may finish the edit; a stale editor gets
            // IllegalStateException.
            if (entry.currentEditor != editor) {
                throw new IllegalStateException();
            }
            // This check runs only for an entry that is not yet readable. editor.extra is read as
            // one written flag per value, and a missing flag or file turns the commit into a
            // discard.
            for (int i = 0; success && !entry.readable && i < cache.valueCount; i++) {
                if (!((boolean[]) editor.extra)[i] || !entry.dirtyFiles[i].exists()) {
                    success = false;
                }
            }
            for (int i = 0; i < cache.valueCount; i++) {
                File dirty = entry.dirtyFiles[i];
                if (success && dirty.exists()) {
                    File clean = entry.cleanFiles[i];
                    // The old value is removed before the rename puts the new file in its place.
                    clean.delete();
                    if (!dirty.renameTo(clean)) {
                        throw new IOException("Cannot rename " + dirty);
                    }
                } else {
                    dirty.delete();
                }
            }
            entry.currentEditor = null;
            // Using |= keeps an entry readable even when this edit failed.
            entry.readable |= success;
        }
    }
}
