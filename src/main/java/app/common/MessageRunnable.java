/*
 * A task that reports an error: holder is a ResultChannel whose target is the channel that
 * receives error(code, message, details).
 */
package app.common;

import app.dlna.ResultChannel;

/** Kind 2: hands an error on to the channel that a main-thread ResultChannel wraps. */
public final class MessageRunnable implements Runnable {
    public final int kind;
    public final Object holder;
    public final String code;
    public final String message;
    public final Object details;

    public MessageRunnable(int kind, Object holder, String code, String message, Object details) {
        this.kind = kind;
        this.holder = holder;
        this.code = code;
        this.message = message;
        this.details = details;
    }

    /**
     * Both casts must hold; a holder of another type throws a ClassCastException when the task
     * runs.
     */
    @Override
    public void run() {
        ((ResultChannel) ((ResultChannel) holder).target).error(code, message, details);
    }
}
