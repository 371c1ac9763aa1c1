package audiosink;

import playback.AudioProcessor;

/** The chain's stage for skipping silence. */
public final class SilenceProcessor implements AudioProcessor {
}
