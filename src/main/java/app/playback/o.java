/*
 * Holds r, which throws an IllegalStateException with no message when the check is false.
 */
package app.playback;

/** State checks. */
public final class o {
    /** Throws IllegalStateException when the state is not as expected. */
    public static void r(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
