/*
 * Static argument checks.
 */
package util;

/** Argument checks of the image classes. */
public final class Arguments {
    /** Throws NullPointerException with the message when value is null. */
    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        // Returning the value lets a call check and assign in one expression.
        return value;
    }
}
