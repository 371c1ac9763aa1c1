package u1;

/** Media player engine stand-in: a media source masked until it is prepared. */
public final class p_2 {
    public final a_2 a;

    public p_2(a_2 source, boolean lazy) {
        a = source;
    }
}
