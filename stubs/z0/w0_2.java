package z0;

/** Media player engine stand-in: the tracks. */
public final class w0_2 {
    public f6.c0_2 a;
}
