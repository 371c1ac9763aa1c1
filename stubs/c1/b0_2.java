package c1;

/** Media player engine stand-in: the listener set of a player component with its handler (f). */
public final class b0_2 {
    public final f0 f;
    public final n_2 a;
    public final Object b;

    public b0_2(f0 handler, n_2 listeners, Object listener) {
        f = handler;
        a = listeners;
        b = listener;
    }
}
