/*
 * Handles the platform's audio-becoming-noisy broadcast by posting a kind-0 TaskRunnable to the
 * handler rather than acting on the broadcast thread.
 */
package app.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import mediautil.HandlerWrapper;

import player.PlayerListener;

public final class NoisyReceiver extends BroadcastReceiver {
    public final HandlerWrapper handler;
    public final PlayerListener listener;
    /**
     * The posted task reads this holder's dirty flag and updates the listener's player only while
     * the flag is set.
     */
    public final CacheEditor manager;

    public NoisyReceiver(CacheEditor cacheEditor, HandlerWrapper handler, PlayerListener listener) {
        this.manager = cacheEditor;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            this.handler.post(new TaskRunnable(0, this));
        }
    }
}
