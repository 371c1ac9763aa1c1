/*
 * Wraps a Runnable and runs it synchronously on the caller's thread when execute is called.
 */
package scheduling;

/** Work handed to a TaskRunnable of any kind that is not listed there. */
public final class ScheduledWork {
    public final Runnable work;

    public ScheduledWork(Runnable work) {
        this.work = work;
    }

    public void execute() {
        this.work.run();
    }
}
