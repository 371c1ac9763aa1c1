package f6;

/** Media player engine stand-in: an immutable list. */
public class c0_2 extends p_2 {
    public static final a0_2 b = new a0_2(new Object[0], 0);

    public c0_2(Object[] items) {
        super(items);
    }

    public a0_2 listIterator(int index) {
        // The index is not checked here; a list throws IndexOutOfBoundsException for an index
        // outside 0 to size.
        return new a0_2(a, index);
    }
}
