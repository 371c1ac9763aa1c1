package audiosink;

import playback.AudioProcessor;

/** The chain's stage for skipping silence; it starts disabled. */
public final class SilenceProcessor implements AudioProcessor {
    public boolean enabled;
}
