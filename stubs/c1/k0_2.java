package c1;

/** Media player engine stand-in: library utilities: the device description and ms to us. */
public final class k0_2 {
    public static final String a = android.os.Build.DEVICE + ", " + android.os.Build.MODEL + ", " + android.os.Build.MANUFACTURER
            + ", " + android.os.Build.VERSION.SDK_INT;

    public static long J(long ms) {
        // Media3's Util.msToUs also passes Long.MIN_VALUE through; this stub multiplies it.
        return ms == -9223372036854775807L ? ms : ms * 1000;
    }
}
