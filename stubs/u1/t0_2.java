package u1;

/** Media player engine stand-in: the shuffle order. */
public final class t0_2 {
    public final java.util.Random a;
    public int b;

    public t0_2(java.util.Random random) {
        a = random;
    }

    /** A new order of count items drawn from this one's generator. */
    public t0_2 a(int count) {
        t0_2 order = new t0_2(new java.util.Random(a.nextLong()));
        order.b = count;
        return order;
    }
}
