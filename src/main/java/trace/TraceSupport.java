package trace;

public final class TraceSupport {
    /** The tracing level in use; 0 is the default. */
    public static int level;

    private TraceSupport() {
    }
}
