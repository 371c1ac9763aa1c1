/*
 * An AudioTrack stream event callback that sets flags on the TrackHolder kept in its owner's
 * tertiary field.
 */
package audiosink;

import android.media.AudioTrack;

import androidx.lifecycle.v0_2;

/** Notes the stream events of the track held by its owner (v0_2 kind 12). */
public final class StreamEventCallback extends AudioTrack.StreamEventCallback {
    public final v0_2 owner;

    public StreamEventCallback(v0_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDataRequest(AudioTrack track, int sizeInFrames) {
        TrackHolder holder = (TrackHolder) owner.tertiary;
        // The identity check ignores events from a track the holder no longer holds.
        if (track == holder.audioTrack) {
            holder.dataRequested = true;
        }
    }

    @Override
    public void onTearDown(AudioTrack track) {
        TrackHolder holder = (TrackHolder) owner.tertiary;
        if (track == holder.audioTrack) {
            // Only sets the flag; resetting it is left to the code that reads the holder.
            holder.tornDown = true;
        }
    }
}
