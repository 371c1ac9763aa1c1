/*
 * An immutable pairing of a data key with the fetcher that loads it; Engine.run reads both when it
 * replays set-aside data.
 */
package loader;

import com.bumptech.glide.load.data.DataFetcher;

import load.DigestUpdater;

/** One way of loading a model: the key of its data and the fetcher that gets it. */
public final class FetchRequest {
    public final DigestUpdater key;
    public final DataFetcher fetcher;

    public FetchRequest(DigestUpdater key, DataFetcher fetcher) {
        this.key = key;
        this.fetcher = fetcher;
    }
}
