package z0;

/** Media player engine stand-in: a track group with its support and selection. */
public final class v0_2 {
    public int a;
    public r0_2 b;
    public int[] d;
    public boolean[] e;
}
