/*
 * A single-method callback that receives true when the key event was handled.
 */
package callback;

/** Told once whether the framework handled a key event. */
public interface BackCallback {
    void onHandled(boolean handled);
}
