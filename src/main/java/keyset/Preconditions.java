/*
 * Fails argument checks by throwing IllegalArgumentException, so reportError never returns
 * normally.
 */
package keyset;

/** Argument checks of the keyset classes. */
public final class Preconditions {
    /** Throws IllegalArgumentException with the message. */
    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }
}
