/*
 * A posted task that, when run, stores value as the holder's published state, so the write happens
 * on whichever thread runs the task.
 */
package mediautil;

/** Kind 0 publishes a new state of the holder on the handler's thread. */
public final class StateUpdateTask implements Runnable {
    public final BackgroundStateHolder holder;
    public final int kind;
    public final Object value;

    public StateUpdateTask(BackgroundStateHolder holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.holder.published = this.value;
    }
}
