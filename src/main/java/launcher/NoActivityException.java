/*
 * An unchecked exception with a fixed message, for launches made without an activity.
 */
package launcher;

/** A url was to be opened while no activity is attached. */
public final class NoActivityException extends RuntimeException {
    public NoActivityException() {
        super("No activity is available");
    }
}
