package androidx.media3.exoplayer.smoothstreaming;

/** Media player engine stand-in: the SmoothStreaming media source factory. */
public final class SsMediaSource$Factory {
    public final z4.r_2 a = new z4.r_2();
    public final e1.g_2 b;
    public final t4.o c = new t4.o(0);
    public final l1.f_2 d = l1.f_2.a;
    public final t4.o e = new t4.o(0);
    public long f = 30000L;

    public SsMediaSource$Factory(e1.g_2 dataSourceFactory) {
        b = dataSourceFactory;
    }
}
