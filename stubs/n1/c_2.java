package n1;

/** Media player engine stand-in: the HLS playlist tracker. */
public final class c_2 {
    public c_2(l.b3_2 dataSourceFactory, t4.o loadPolicy, s_2 parser) {
    }
}
