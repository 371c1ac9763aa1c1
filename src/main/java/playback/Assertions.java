/*
 * Static checks that throw IllegalArgumentException or IllegalStateException, with no message,
 * when the condition given is false.
 */
package playback;

public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
