package y1;

/** Media player engine stand-in: the bandwidth meter with its listener entries (c.b). */
public final class f_2 {
    public final Dispatcher c = new Dispatcher();

    public static final class Dispatcher {
        public final Object b = new java.util.concurrent.CopyOnWriteArrayList<c_2>();
    }
}
