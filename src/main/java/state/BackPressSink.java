/*
 * Forwards a single key event response to its BackPressCallback.
 */
package state;

import callback.BackCallback;

import keyboard.BackPressCallback;

/** One responder's answer to one key event; it may answer once. */
public final class BackPressSink implements BackCallback {
    public BackPressCallback callback;
    public boolean handled;

    @Override
    public void onHandled(boolean handled) {
        if (this.handled) {
            throw new IllegalStateException("The key event callback must be called exactly once");
        }
        // The flag is set before forwarding, so a second call still fails even if the callback
        // throws.
        this.handled = true;
        callback.onResponse(handled);
    }
}
