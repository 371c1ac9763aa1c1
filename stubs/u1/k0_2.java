package u1;

/** Media player engine stand-in: a progressive media source. */
public final class k0_2 extends a_2 {
    public k0_2(z0.x_2 mediaItem, e1.g_2 dataSourceFactory, app.decoder.i extractorFactory, l1.f_2 drm, t4.o loadPolicy) {
        // The extractor factory, DRM manager and load policy are ignored, whereas ExoPlayer's
        // progressive source uses its extractors to demux the stream.
        super(mediaItem, dataSourceFactory);
    }
}
