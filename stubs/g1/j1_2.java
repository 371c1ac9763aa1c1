package g1;

/** Media player engine stand-in: the playlist timeline: one window a source. */
public final class j1_2 extends z0.q0_2 {
    public j1_2(java.util.ArrayList playlist, u1.t0_2 shuffleOrder) {
        d = playlist.size();
    }
}
