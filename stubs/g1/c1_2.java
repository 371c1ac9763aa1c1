package g1;

/** Media player engine stand-in: a media source holder with its uid. */
public final class c1_2 {
    public final u1.p_2 a;
    public final Object b = new Object();

    public c1_2(u1.a_2 source, boolean lazy) {
        a = new u1.p_2(source, lazy);
    }
}
