package z0;

/** Media player engine stand-in: playback parameters (speed). */
public final class g0_2 {
    public final float a;

    public g0_2(float speed) {
        a = speed;
    }
}
