/*
 * Callback contract for rendered-frame notices from a codec wrapper.
 */
package video;

import codec.CodecWrapper;

/** Told when a codec has rendered an output frame. */
public interface FrameListener {
    void onFrameRendered(CodecWrapper codec, long presentationTimeUs, long nanoTime);
}
