package f6;

/** Media player engine stand-in: an immutable list over an array; e is the empty one. */
public final class r0_2 extends c0_2 {
    public static final r0_2 e = new r0_2(new Object[0]);

    public r0_2(Object[] items) {
        super(items);
    }
}
