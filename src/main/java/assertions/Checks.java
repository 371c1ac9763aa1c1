/*
 * Holds checkState, which throws an IllegalStateException with no message when its condition is
 * false.
 */
package assertions;

/** State checks of the media classes. */
public final class Checks {
    /** Throws IllegalStateException when the condition is false. */
    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
