package g1;

/** Media player engine stand-in: the load control, with its argument check. */
public final class g_2 implements player.LoadControl {
    /**
     * All arguments are ignored in this stub, unlike the real load control, which checks and keeps
     * them.
     */
    public g_2(y1.d_2 allocator, int minBufferAudioMs, int minBufferVideoMs, int maxBufferAudioMs, int maxBufferVideoMs,
            int playbackMs, int playbackAudioMs, int rebufferMs, int rebufferAudioMs, boolean prioritizeTime, java.util.HashMap targetBytes) {
    }

    public static void a(int value, int min, String name, String minName) {
        if (value < min) {
            throw new IllegalArgumentException(name + " cannot be less than " + minName);
        }
    }
}
