/*
 * Each execute call adds the task to the shared queue, then schedules a TaskRunnable of kind 22
 * that holds this executor. The queue and the running flag are left for that runnable to use.
 */
package concurrent;

import app.playback.TaskRunnable;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Runs its tasks one at a time, in order, on the given executor. */
public final class SerialExecutor implements Executor {
    public final Executor executor;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean running = new AtomicBoolean();

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        // The task is queued before scheduling, so the runnable finds the task when it runs.
        this.queue.add(task);
        this.executor.execute(new TaskRunnable(22, this));
    }
}
