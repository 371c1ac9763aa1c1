/*
 * areEqual(null, null) is true and areEqual(null, x) is false for any non-null x; otherwise
 * first.equals decides.
 */
package runtime;

public final class Checks {
    private Checks() {
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
