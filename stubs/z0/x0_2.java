package z0;

/** Media player engine stand-in: the clipping configuration builder. */
public final class x0_2 {
}
