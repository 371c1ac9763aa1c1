/*
 * Adapts either a HandlerWrapper or a plain Handler to Executor, so tasks run on that handler's
 * thread. The kind given at construction must match the handler's class, because execute casts by
 * kind.
 */
package player;

import android.os.Handler;

import java.util.concurrent.Executor;

import mediautil.HandlerWrapper;

/** Runs tasks on a handler: kind 0 a HandlerWrapper, other kinds a Handler. */
public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Object handler;

    public HandlerExecutor(int kind, Object handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable runnable) {
        if (kind == 0) {
            ((HandlerWrapper) handler).post(runnable);
        } else {
            ((Handler) handler).post(runnable);
        }
    }
}
