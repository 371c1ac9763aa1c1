/*
 * Decides, per data source, whether fetched data goes to the disk cache.
 */
package engine;

import com.bumptech.glide.load.data.DataFetcher;

/** Which fetched data is written to the disk cache: when cacheData is set, the data of remote sources. */
public final class DiskStrategy {
    public final boolean cacheData;

    public DiskStrategy(boolean cacheData) {
        this.cacheData = cacheData;
    }

    /**
     * True only when cacheData is set and the source equals DataFetcher.REMOTE; with cacheData
     * false every source gives false.
     */
    public boolean isCacheable(int dataSource) {
        return cacheData && dataSource == DataFetcher.REMOTE;
    }
}
