/*
 * Bundles the context, answering looper and audio session holder passed in, all fixed at
 * construction, with a Clock created alongside. The holder's value comes from background work, so
 * it can lag behind construction.
 */
package player;

import android.content.Context;
import android.os.Looper;

import mediautil.BackgroundStateHolder;

/**
 * The player as its app sees it: its context, the looper that it answers on, its clock and its
 * audio session id, which is worked out in the background (TaskRunnable kind 11).
 */
public final class PlayerImpl {
    public final BackgroundStateHolder audioSessionState;
    public final Clock clock = new Clock();
    public final Context context;
    public final Looper looper;

    public PlayerImpl(Context context, Looper looper, BackgroundStateHolder audioSessionState) {
        this.context = context;
        this.looper = looper;
        this.audioSessionState = audioSessionState;
    }
}
