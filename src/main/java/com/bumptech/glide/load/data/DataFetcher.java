/*
 * Declares the codes for where data comes from, and a callback that is told once, with either the
 * data or the failure.
 */
package com.bumptech.glide.load.data;

/** Fetches the data of one load. */
public interface DataFetcher {
    /** Where data fetched from a remote source comes from; see {@link #getDataSource()}. */
    int REMOTE = 2;

    /** Where the data comes from: 1 local, 2 remote, 3 data disk cache, 4 resource disk cache, 5 memory. */
    int getDataSource();

    /** Told once, when the data is there or the fetch failed. */
    interface DataCallback {
        void onDataReady(Object data);

        void onLoadFailed(Exception exception);
    }
}
