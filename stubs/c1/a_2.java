package c1;

/** Media player engine stand-in: the library log. */
public final class a_2 {
    public static void j(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void s(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
