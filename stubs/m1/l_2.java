package m1;

/** Media player engine stand-in: an HLS media source. */
public final class l_2 extends u1.a_2 {
    public l_2(z0.x_2 mediaItem, l.b3_2 dataSourceFactory, c_2 extractorFactory, t4.o compositeFactory, l1.f_2 drm,
            t4.o loadPolicy, n1.c_2 tracker, long elapsedOffset, boolean allowChunkless, int metadataType) {
        // Only the item and the data source factory reach the base class, so loading reads the
        // playlist uri itself as media, whereas ExoPlayer's HLS source parses the playlist and
        // then loads its segments.
        super(mediaItem, dataSourceFactory.a);
    }
}
