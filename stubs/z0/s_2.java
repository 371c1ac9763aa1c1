package z0;

/** Media player engine stand-in: a clipping configuration. */
public final class s_2 {
    public s_2(x0_2 builder) {
    }
}
