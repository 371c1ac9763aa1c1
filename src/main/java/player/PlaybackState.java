/*
 * Mutable player state; parameters starts as default settings, playWhenReady as false and the
 * reason as 0.
 */
package player;

import media.PlaybackSettings;

/** A player's state: its playback settings and whether it plays when ready, and why. */
public final class PlaybackState {
    public PlaybackSettings parameters = new PlaybackSettings();
    public boolean playWhenReady;
    public int playWhenReadyChangeReason;
}
