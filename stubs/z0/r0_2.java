package z0;

/** Media player engine stand-in: a track group. */
public final class r0_2 {
    public int c;
    public o[] d;
}
