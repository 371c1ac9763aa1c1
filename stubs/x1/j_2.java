package x1;

/** Media player engine stand-in: a track selection parameters builder. */
public final class j_2 {
    public boolean w, x, y, C;

    public j_2(k_2 parameters) {
    }

    public void b() {
    }
}
