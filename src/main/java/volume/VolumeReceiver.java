/*
 * Forwards every broadcast it receives to the event sink as one success value computed from the
 * held AudioManager. The intent's contents are never read, and registering for broadcasts is left
 * to the caller.
 */
package volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import events.EventSink;

/** Sends the music volume (0 to 1) on each volume change. */
public final class VolumeReceiver extends BroadcastReceiver {
    public final EventSink events;
    public final AudioManager audioManager;

    public VolumeReceiver(EventSink events, AudioManager audioManager) {
        this.events = events;
        this.audioManager = audioManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The value comes from the audio manager at the moment the broadcast arrives, not from any
        // extra in the intent.
        events.success(com.bumptech.glide.d_2.s(audioManager));
    }
}
