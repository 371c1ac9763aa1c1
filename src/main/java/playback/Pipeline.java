/*
 * Plain mutable state of the speed and pitch stage, with no logic of its own. Each format has a
 * pending and a current field, speed and pitch start at 0, and both buffers start null.
 */
package playback;

import java.nio.ByteBuffer;

import app.playback.PcmFormat;

/** The last stage of the chain: playback speed and pitch, with its pending and current formats. */
public final class Pipeline implements AudioProcessor {
    public float speed;
    public float pitch;
    public PcmFormat pendingInputAudioFormat;
    public PcmFormat pendingOutputAudioFormat;
    public PcmFormat inputAudioFormat;
    public PcmFormat outputAudioFormat;
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
    public int pendingOutputSampleRate;
}
