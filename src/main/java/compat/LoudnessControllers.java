/*
 * Static factory for the platform's loudness codec controller.
 */
package compat;

import android.media.LoudnessCodecController;

import loudness.ParametersListener;

public final class LoudnessControllers {
    private LoudnessControllers() {
    }

    /** A controller of the session whose updates run on the calling thread. */
    public static LoudnessCodecController create(int sessionId, ParametersListener listener) {
        // Runnable::run is a direct executor: each listener callback runs inline, with no handoff
        // to another thread.
        return LoudnessCodecController.create(sessionId, Runnable::run, listener);
    }
}
