/*
 * Wraps an Android Handler for posting work. post returns the Handler's result, which is false
 * when the runnable could not be queued.
 */
package mediautil;

import android.os.Handler;

/** A Handler that the media code posts its work and messages to. */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    /** A new message holder; the caller sets its message and sends it. */
    public static SystemMessage obtainSystemMessage() {
        // Each call builds a new holder; none is reused.
        return new SystemMessage();
    }

    public boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }
}
