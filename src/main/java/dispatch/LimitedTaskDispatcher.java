/*
 * Caps concurrent workers over a TaskDispatcher. Tasks go into a shared queue, and a worker count
 * guarded by this object decides whether dispatch starts a new worker.
 */
package dispatch;

import app.support.DispatchRunnable;

import coroutines.TaskDispatcher;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs tasks on another dispatcher with at most parallelism of them at once. Each worker is a
 * DispatchRunnable of kind 3 that takes queued tasks until none is left.
 */
public final class LimitedTaskDispatcher {
    public final TaskDispatcher dispatcher;
    public final int parallelism;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public int workers;

    public LimitedTaskDispatcher(TaskDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    public void dispatch(Runnable task) {
        // The task is queued before the count is checked, so a running worker can pick it up when
        // no new worker is started.
        this.queue.add(task);
        synchronized (this) {
            if (this.workers >= this.parallelism) {
                return;
            }
            // The worker is counted before a task is taken; nextTask undoes the count if the queue
            // is already empty.
            this.workers++;
        }
        Runnable first = nextTask();
        if (first != null) {
            this.dispatcher.dispatch(this, new DispatchRunnable(first, 3, this));
        }
    }

    /** The next queued task; null when none is left, and then the worker that asked ends. */
    public Runnable nextTask() {
        while (true) {
            Runnable task = this.queue.poll();
            if (task != null) {
                return task;
            }
            // The queue is checked again under the lock that dispatch counts workers with. A task
            // queued after the poll is then either seen here or given a new worker by dispatch, so
            // no task is left waiting.
            synchronized (this) {
                if (this.queue.isEmpty()) {
                    this.workers--;
                    return null;
                }
            }
        }
    }
}
