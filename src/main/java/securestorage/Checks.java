/*
 * A static null guard that throws at once with a fixed message and returns nothing when the value
 * is present.
 */
package securestorage;

public final class Checks {
    private Checks() {
    }

    /** Throws a NullPointerException for a null value. */
    public static void checkValue(Object value) {
        if (value == null) {
            throw new NullPointerException("Value must not be null");
        }
    }
}
