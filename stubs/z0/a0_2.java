package z0;

/** Media player engine stand-in: the empty media metadata. */
public final class a0_2 {
    public static final a0_2 B = new a0_2();
}
