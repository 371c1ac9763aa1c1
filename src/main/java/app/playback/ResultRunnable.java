/*
 * A task that passes value to success on the channel that holder's target refers to.
 */
package app.playback;

import app.dlna.ResultChannel;

/** Kind 7: hands a success value on to the channel that a main-thread ResultChannel wraps. */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object holder;
    public final Object value;

    /**
     * The arguments come in the order holder, kind, value, which differs from the field order.
     */
    public ResultRunnable(Object holder, int kind, Object value) {
        this.kind = kind;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void run() {
        ((ResultChannel) ((ResultChannel) holder).target).success(value);
    }
}
