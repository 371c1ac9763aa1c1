package z0;

/** Media player engine stand-in: a playback error with its code. */
public class f0 extends Exception {
    /** The error code. */
    public final int a;

    public f0(String message, Throwable cause, int code) {
        super(message, cause);
        a = code;
    }
}
