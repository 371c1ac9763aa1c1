package androidx.media3.exoplayer.dash;

/** Media player engine stand-in: the DASH media source factory. */
public final class DashMediaSource$Factory {
    public final a8.b_2 a = new a8.b_2();
    public final e1.g_2 b;
    public final l1.f_2 c = l1.f_2.a;
    public final t4.o d = new t4.o(0);
    public final t4.o e = new t4.o(0);
    public long f = 30000L;
    public long g = 5000000L;

    public DashMediaSource$Factory(e1.g_2 dataSourceFactory) {
        b = dataSourceFactory;
    }
}
