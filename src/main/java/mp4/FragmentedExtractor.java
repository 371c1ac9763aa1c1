/*
 * Holds the outputs that caption tracks found in video samples are written to; the array is kept
 * as passed.
 */
package mp4;

import extractor.TrackOutput;

/** Reads fragmented MP4; the captions that its video samples carry go to captionOutputs. */
public final class FragmentedExtractor {
    public final TrackOutput[] captionOutputs;

    public FragmentedExtractor(TrackOutput[] captionOutputs) {
        this.captionOutputs = captionOutputs;
    }
}
