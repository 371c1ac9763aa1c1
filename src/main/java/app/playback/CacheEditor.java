package app.playback;

import android.util.SparseArray;

import diskcache.CacheEntry;
import diskcache.DiskCache;

import extractor.OutputTarget;
import extractor.SeekInfo;
import extractor.TrackSink;

import mediautil.HandlerWrapper;

import subtitles.SubtitleParserFactory;
import subtitles.TextTrackSink;

import java.io.File;
import java.io.IOException;

/**
 * The same fields serve four roles, depending on the constructor. As a disk cache editor, store,
 * entry and extra hold the cache, its entry and per-value written flags. As an extractor output
 * wrapper, they hold a SparseArray of text sinks, the wrapped output and the parser factory. As a
 * receiver holder, they hold a HandlerWrapper, a Context and a NoisyReceiver. As the DLNA UDP helper
 * (no-argument constructor), dirty keeps the receive loop running, extra holds the DatagramSocket and
 * entry its Charset. A method used in the wrong role fails its cast.
 */
public final class CacheEditor implements OutputTarget {
    public boolean dirty;
    public Object entry;
    public Object extra;
    public Object store;

    public CacheEditor() {
    }

    public CacheEditor(DiskCache diskCache, CacheEntry cacheEntry) {
        this.store = diskCache;
        this.entry = cacheEntry;
        // Written flags are kept only for an entry that is not yet readable. For a readable entry,
        // extra is null.
        this.extra = cacheEntry.readable ? null : new boolean[diskCache.valueCount];
    }

    public CacheEditor(OutputTarget output, SubtitleParserFactory parserFactory) {
        this.entry = output;
        this.extra = parserFactory;
        this.store = new SparseArray();
    }

    public void commit() throws IOException {
        DiskCache.completeEdit((DiskCache) this.store, this, true);
    }

    public File getFile() {
        File file;
        synchronized (((DiskCache) this.store)) {
            CacheEntry cacheEntry = (CacheEntry) this.entry;
            // Only the entry's current editor may obtain its file.
            if (cacheEntry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!cacheEntry.readable) {
                ((boolean[]) this.extra)[0] = true;
            }
            file = cacheEntry.dirtyFiles[0];
            ((DiskCache) this.store).directory.mkdirs();
        }
        return file;
    }

    public void setWriteEnabled(boolean enabled) {
        // Skips the call if the state is unchanged, so the receiver is never registered or
        // unregistered twice. The flag changes at once, while the registration itself runs later
        // on the handler thread.
        if (enabled == this.dirty) {
            return;
        }
        HandlerWrapper handler = (HandlerWrapper) this.store;
        if (enabled) {
            handler.post(new ReceiverRegistrar(this, 0));
            this.dirty = true;
        } else {
            handler.post(new ReceiverRegistrar(this, 1));
            this.dirty = false;
        }
    }

    @Override
    public void seekMap(SeekInfo seekInfo) {
        ((OutputTarget) this.entry).seekMap(seekInfo);
    }

    @Override
    public void endTracks() {
        SparseArray sparseArray = (SparseArray) this.store;
        ((OutputTarget) this.entry).endTracks();
        // Text sinks are marked ended only after a non-text track was requested.
        if (this.dirty) {
            for (int i = 0; i < sparseArray.size(); i++) {
                ((TextTrackSink) sparseArray.valueAt(i)).tracksEnded = true;
            }
        }
    }

    @Override
    public TrackSink track(int id, int type) {
        SparseArray sparseArray = (SparseArray) this.store;
        OutputTarget output = (OutputTarget) this.entry;
        if (type != 3) {
            this.dirty = true;
            return output.track(id, type);
        }
        // Each type-3 track id gets exactly one text sink, wrapping the real track, and the same
        // sink is reused on later calls.
        TextTrackSink textSink = (TextTrackSink) sparseArray.get(id);
        if (textSink != null) {
            return textSink;
        }
        TextTrackSink newSink = new TextTrackSink(output.track(id, type), (SubtitleParserFactory) this.extra);
        sparseArray.put(id, newSink);
        return newSink;
    }
}
