package a1;

/** Media player engine stand-in: argument checks. */
public final class o {
    public static void h(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
