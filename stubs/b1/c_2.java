package b1;

/** Media player engine stand-in: a cue group; b is the empty one. */
public final class c_2 {
    public static final f6.p_2 b = f6.r0_2.e;

    public c_2(f6.r0_2 cues) {
    }
}
