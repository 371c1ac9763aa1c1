/*
 * Wraps a Runnable so that it can wait in a session's queue.
 */
package tasks;

public final class PendingTask {
    public final Runnable action;

    public PendingTask(Runnable action) {
        this.action = action;
    }
}
