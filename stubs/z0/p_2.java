package z0;

/** Media player engine stand-in: the illegal seek position error. */
public final class p_2 extends IllegalStateException {
}
