package z0;

/** Media player engine stand-in: a media item's local configuration. */
public final class u_2 {
    public final android.net.Uri a;
    public final String b;
    public final java.util.List c;

    public u_2(android.net.Uri uri, String mimeType, f6.r0_2 streamKeys) {
        a = uri;
        b = mimeType;
        c = java.util.Arrays.asList(streamKeys.a);
    }
}
