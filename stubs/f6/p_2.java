package f6;

/** Media player engine stand-in: an immutable collection. */
public class p_2 {
    public final Object[] a;

    public p_2(Object[] items) {
        a = items;
    }
}
