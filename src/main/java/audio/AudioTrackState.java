/*
 * Pairs a fixed TrackCallback with a mutable inactivity time in milliseconds.
 */
package audio;

/** An audio track's state: how long it has been inactive, in milliseconds, and its callback. */
public final class AudioTrackState {
    public final TrackCallback callback;
    public long inactiveTime;

    public AudioTrackState(TrackCallback callback) {
        this.callback = callback;
    }
}
