/*
 * Holds one track output per caption track, in the array it was passed.
 */
package ts;

import extractor.TrackOutput;

/** Reads the caption messages of a video stream's SEI units into one output per caption track. */
public final class CaptionSeiReader {
    public final TrackOutput[] outputs;

    public CaptionSeiReader(TrackOutput[] outputs) {
        this.outputs = outputs;
    }
}
