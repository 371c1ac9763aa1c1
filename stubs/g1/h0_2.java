package g1;

/** Media player engine stand-in: the set-sources message (17). */
public final class h0_2 {
    public final java.util.ArrayList a;

    public h0_2(java.util.ArrayList holders, u1.t0_2 shuffleOrder, int index, long positionUs) {
        // Only the holders are kept here; the real message also keeps the shuffle order, index and
        // start position.
        a = holders;
    }
}
