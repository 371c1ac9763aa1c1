package g1;

/** Media player engine stand-in: the seek message (3). */
public final class k0_2 {
    /**
     * All arguments are dropped in this stub, unlike the real seek position, which keeps them.
     */
    public k0_2(z0.q0_2 timeline, int index, long positionUs) {
    }
}
