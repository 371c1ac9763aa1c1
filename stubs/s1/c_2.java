package s1;

/** Media player engine stand-in: a SmoothStreaming media source. */
public final class c_2 extends u1.a_2 {
    public c_2(z0.x_2 mediaItem, e1.g_2 manifestSource, y1.o parser, z4.r_2 chunkSource, t4.o compositeFactory, l1.f_2 drm,
            t4.o loadPolicy, long liveOffset) {
        // Only the item and the manifest source reach the base class, so loading reads the
        // manifest uri itself as media, whereas ExoPlayer's SmoothStreaming source parses the
        // manifest and then loads its chunks.
        super(mediaItem, manifestSource);
    }
}
