package z0;

/** Media player engine stand-in: the empty request metadata. */
public final class v_2 {
    public static final v_2 a = new v_2();
}
