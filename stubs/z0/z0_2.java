package z0;

/** Media player engine stand-in: a video size. */
public final class z0_2 {
    public int a, b;
    public float c;
}
