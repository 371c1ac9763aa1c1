/*
 * Registers or unregisters the holder's NoisyReceiver when posted to its handler. Mode 0 registers
 * it for the audio-becoming-noisy action, and any other mode unregisters it. The owner must be
 * built as a receiver holder, since entry is cast to Context and extra to NoisyReceiver.
 */
package app.playback;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

public final class ReceiverRegistrar implements Runnable {
    public final int mode;
    public final CacheEditor owner;

    public ReceiverRegistrar(CacheEditor owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                CacheEditor cacheEditor = this.owner;
                ((Context) cacheEditor.entry).registerReceiver((NoisyReceiver) cacheEditor.extra, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
                return;
            }
            // setWriteEnabled(false) posts mode 1, which lands here.
            default: {
                CacheEditor cacheEditor = this.owner;
                ((Context) cacheEditor.entry).unregisterReceiver((NoisyReceiver) cacheEditor.extra);
                return;
            }
        }
    }
}
