package z0;

/** Media player engine stand-in: a timeline: its window count. */
public class q0_2 {
    /** The number of windows. */
    public int d;

    public boolean p() {
        return d == 0;
    }

    public int o() {
        return d;
    }
}
