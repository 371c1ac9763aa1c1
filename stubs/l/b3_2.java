package l;

/** Media player engine stand-in: the HLS data source factory. */
public final class b3_2 {
    public final e1.g_2 a;

    public b3_2(e1.g_2 dataSourceFactory) {
        a = dataSourceFactory;
    }
}
