/*
 * A static helper only: unexpected always throws an IllegalStateException with no message.
 */
package checks;

public final class Failures {
    private Failures() {
    }

    /** Reports a state that the code should never reach. */
    public static void unexpected() {
        throw new IllegalStateException();
    }
}
