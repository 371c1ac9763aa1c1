/*
 * Owns one PlaybackState created with the holder; updatePlayState writes both play-when-ready
 * fields together, so the flag and its reason stay paired.
 */
package player;

/** The player as its listeners see it: its current state. */
public final class PlayerHolder {
    public PlaybackState state = new PlaybackState();

    /** Sets whether playback goes on when ready, and the reason (3: the audio became noisy). */
    public void updatePlayState(int reason, boolean playWhenReady) {
        this.state.playWhenReady = playWhenReady;
        this.state.playWhenReadyChangeReason = reason;
    }
}
