package androidx.media3.exoplayer.hls;

/** Media player engine stand-in: the HLS media source factory. */
public final class HlsMediaSource$Factory {
    public final l.b3_2 a;
    public m1.c_2 b;
    public boolean c;
    public n1.s_2 d;
    public final m6.a_2 e = new m6.a_2();
    public final t4.o f = new t4.o(0);
    public final l1.f_2 g = l1.f_2.a;
    public final t4.o h = new t4.o(0);
    public boolean i;
    public int j;
    public long k = -9223372036854775807L;

    public HlsMediaSource$Factory(e1.g_2 dataSourceFactory) {
        a = new l.b3_2(dataSourceFactory);
    }
}
