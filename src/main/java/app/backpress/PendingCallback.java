/*
 * Holds a Runnable in a field that is not final, so the runner can set it to null after running it
 * once.
 */
package app.backpress;

/** A callback that is run once, then cleared (TaskRunnable kind 6). */
public final class PendingCallback {
    public Runnable callback;

    public PendingCallback(Runnable callback) {
        this.callback = callback;
    }
}
