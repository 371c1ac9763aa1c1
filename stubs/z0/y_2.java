package z0;

/** Media player engine stand-in: the registered library modules. */
public final class y_2 {
    public static String b = "media3.common, media3.exoplayer";
}
