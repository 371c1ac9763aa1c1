package z0;

/** Media player engine stand-in: a track format. */
public final class o {
    public int u, v_3, j, F, G;
    public String n, k, d;
}
