/*
 * Static routing of task failures to the current thread's handler.
 */
package coroutines;

import context.EmptyContext;

public final class ExceptionHandlers {
    private ExceptionHandlers() {
    }

    /** Passes a task's failure to the current thread's uncaught exception handler. */
    public static void handle(EmptyContext context, Throwable error) {
        Thread thread = Thread.currentThread();
        // A thread with no handler of its own returns its thread group, which passes the failure
        // on to the default handler.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
