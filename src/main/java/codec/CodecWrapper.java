/*
 * Lists the MediaCodec operations the player needs, so that any codec can be driven through one
 * interface. Buffers are dequeued by index, filled or read through getInputBuffer and
 * getOutputBuffer, and then queued or released by that same index.
 */
package codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import crypto.CryptoInfo;
import video.FrameListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/** A media codec as the player drives it: buffers are dequeued without waiting. */
public interface CodecWrapper {
    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo info);

    MediaFormat getOutputFormat();

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    void queueInputBuffer(int index, long presentationTimeUs, int size, int flags);

    /**
     * Secure input carries a CryptoInfo in place of a plain size.
     */
    void queueSecureInputBuffer(int index, CryptoInfo cryptoInfo, long presentationTimeUs, int flags);

    void releaseOutputBuffer(int index);

    /**
     * This form also takes a render time in nanoseconds.
     */
    void releaseOutputBuffer(int index, long renderTimestampNs);

    void flush();

    void release();

    void setOnFrameRenderedListener(FrameListener listener, Handler handler);

    void setOutputSurface(Surface surface);

    void detachOutputSurface();

    void setParameters(Bundle parameters);

    void setVideoScalingMode(int mode);

    void subscribeToVendorParameters(ArrayList names);

    void unsubscribeFromVendorParameters(ArrayList names);
}
