package g1;

/** Media player engine stand-in: a playback info update from the playback thread with its acknowledged operations (b). */
public final class i0_2 {
    public final e1_2 a;
    public int b;

    public i0_2(e1_2 info) {
        a = info;
    }

    public void c(int acks) {
        b += acks;
    }
}
