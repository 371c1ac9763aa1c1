/*
 * Each call builds a new Handler on the given looper and callback and wraps it in a
 * HandlerWrapper.
 */
package player;

import android.os.Handler;
import android.os.Looper;

import mediautil.HandlerWrapper;

/** Makes the handlers that the player's parts run on. */
public final class Clock {
    public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }
}
