/*
 * Wraps an executor as a dispatcher, and LimitedTaskDispatcher hands it worker runnables.
 */
package coroutines;

import java.util.concurrent.Executor;

import dispatch.LimitedTaskDispatcher;

/** Runs dispatched tasks on an executor, which always needs a dispatch. */
public final class TaskDispatcher {
    public final Executor executor;

    public TaskDispatcher(Executor executor) {
        this.executor = executor;
    }

    public void dispatch(LimitedTaskDispatcher context, Runnable task) {
        // The context argument is not read; every task goes straight to the executor.
        this.executor.execute(task);
    }

    public boolean isDispatchNeeded() {
        return true;
    }
}
