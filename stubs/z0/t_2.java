package z0;

/** Media player engine stand-in: a live configuration. */
public final class t_2 {
    public t_2(k1.t_2 builder) {
    }
}
