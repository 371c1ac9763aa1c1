/*
 * Pairs one AudioTrack with two flags, dataRequested and tornDown, which stream event handling
 * sets and the sink reads.
 */
package audiosink;

import android.media.AudioTrack;

/** The sink's offloaded audio track and what its stream events last told. */
public final class TrackHolder {
    public final AudioTrack audioTrack;
    public boolean dataRequested;
    public boolean tornDown;

    public TrackHolder(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }
}
