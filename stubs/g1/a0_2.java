package g1;

/** Media player engine stand-in: a playlist entry: its uid and source; also the current period id. */
public final class a0_2 {
    public final Object a;
    public final u1.p_2 b;

    public a0_2(Object uid, u1.p_2 source) {
        a = uid;
        b = source;
    }
}
