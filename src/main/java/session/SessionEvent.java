/*
 * Per-session queue state: activeRequest marks a request in progress, and pendingTasks keeps the
 * waiting tasks in insertion order.
 */
package session;

import java.util.ArrayList;

import tasks.PendingTask;

/** Tasks waiting for a session; they run in order while no request is active. */
public final class SessionEvent {
    public Object activeRequest;
    public final ArrayList<PendingTask> pendingTasks = new ArrayList<>();
}
