/*
 * Receives, through one callback, whether the framework consumed a key event.
 */
package input;

/** Told whether the framework handled a key event. */
public interface KeyEventResponder {
    void onKeyEventHandled(boolean handled);
}
