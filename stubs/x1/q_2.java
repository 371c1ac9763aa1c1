package x1;

/** Media player engine stand-in: the track selector; it selects nothing, as nothing is decoded. */
public final class q_2 implements selection.TrackSelector {
    public final Object c = new Object();
    public k_2 f = new k_2();

    public q_2(android.content.Context context) {
    }

    public void g(j_2 builder) {
        synchronized (c) {
            f = new k_2();
        }
    }
}
