/*
 * Holds a player's audio focus state: the AudioManager from the application context, one
 * AudioFocusListener bound to this controller, the audio attributes, and the focusState number
 * that setFocusState overwrites.
 */
package app.playback;

import android.content.Context;
import android.media.AudioManager;

import audioattrs.AudioAttributesHolder;

import player.PlayerInternal;

/**
 * Keeps the player's audio focus state: 1 none, 2 held, 3 lost for a while, 4 lost for a while
 * but playing on quietly. Focus changes reach it through its AudioFocusListener.
 */
public final class FocusController {
    public final AudioManager audioManager;
    public final AudioFocusListener listener;
    public AudioAttributesHolder attributes;
    public PlayerInternal player;
    public int focusState = 1;

    public FocusController(Context context, PlayerInternal player) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.player = player;
        // Built last, after the manager and player are set.
        this.listener = new AudioFocusListener(this);
    }

    /** Gives the focus back to the system. */
    public void abandonFocus() {
        // Passes the listener instance this controller holds, which AudioManager uses to identify
        // the focus request to abandon.
        this.audioManager.abandonAudioFocus(this.listener);
    }

    public void setFocusState(int state) {
        // There is no range check, so callers must keep the value between 1 and 4.
        this.focusState = state;
    }
}
