package j1;

/** Media player engine stand-in: a DASH media source. */
public final class h_2 extends u1.a_2 {
    public h_2(z0.x_2 mediaItem, e1.g_2 manifestSource, y1.o parser, a8.b_2 chunkSource, t4.o compositeFactory, l1.f_2 drm,
            t4.o loadPolicy, long fallbackOffset, long minUpdateInterval) {
        // Only the item and the manifest source reach the base class, so loading reads the
        // manifest uri itself as media, whereas ExoPlayer's DASH source parses the manifest and
        // then loads its segments.
        super(mediaItem, manifestSource);
    }
}
