/*
 * A one-method contract for undoing something, such as a callback registration.
 */
package app.backpress;

/** Something that can be undone once, such as a callback registration. */
public interface Cancellable {
    void cancel();
}
