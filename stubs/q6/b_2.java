package q6;

/** Library stand-in: the state check that fails with a message. */
public final class b_2 {
    public static void m(String message) {
        throw new IllegalStateException(message);
    }
}
