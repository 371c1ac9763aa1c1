/*
 * Bridges the platform's loudness codec updates to the owner's listener. Each update's parameters
 * are forwarded without the codec, and the bundle the listener returns goes back to the platform.
 */
package loudness;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

import androidx.lifecycle.v0_2;

/** Passes each loudness update through the owner's (v0_2 kind 28) update listener. */
public final class ParametersListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
    public final v0_2 owner;

    public ParametersListener(v0_2 owner) {
        this.owner = owner;
    }

    @Override
    public Bundle onLoudnessCodecUpdate(MediaCodec codec, Bundle parameters) {
        // owner.secondary must hold an UpdateListener, or this cast throws ClassCastException.
        return ((UpdateListener) owner.secondary).onUpdate(parameters);
    }
}
