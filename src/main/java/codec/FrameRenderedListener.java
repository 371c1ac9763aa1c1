/*
 * Adapts the platform's rendered-frame callback: it drops the platform MediaCodec argument and
 * passes on the wrapper, the presentation time and the system time, so listeners only ever see the
 * CodecWrapper.
 */
package codec;

import android.media.MediaCodec;

import video.FrameListener;

/** Passes the platform codec's rendered-frame callbacks on to a listener, naming the wrapper as the codec. */
public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
    public final CodecWrapper codec;
    public final FrameListener listener;
    public final int kind;

    public FrameRenderedListener(CodecWrapper codec, FrameListener listener, int kind) {
        this.codec = codec;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        listener.onFrameRendered(codec, presentationTimeUs, nanoTime);
    }
}
