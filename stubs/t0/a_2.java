package t0;

/** Media player engine stand-in: the SmoothStreaming manifest parser. */
public final class a_2 implements y1.o {
    public a_2(int kind) {
    }
}
