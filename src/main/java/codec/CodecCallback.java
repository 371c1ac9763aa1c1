/*
 * Receives MediaCodec's asynchronous callbacks on its callback thread. Input and output buffer
 * indices and the last error are queued under one lock, for another thread to take. flush empties
 * both queues and clears the error, so indices handed out before a codec flush are gone. This
 * class never reads pendingFlushes or shutDown.
 */
package codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.util.ArrayDeque;

/**
 * Collects what an asynchronous MediaCodec reports: free input buffers, filled output buffers
 * and errors. pendingFlushes counts the flushes still to complete; shutDown stops the work.
 */
public final class CodecCallback extends MediaCodec.Callback {
    public final ArrayDeque<Integer> inputBuffers = new ArrayDeque<>();
    public final Object lock = new Object();
    public final ArrayDeque<Integer> outputBuffers = new ArrayDeque<>();
    public IllegalStateException pendingError;
    public long pendingFlushes;
    public boolean shutDown;

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        synchronized (this.lock) {
            this.inputBuffers.add(index);
        }
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        synchronized (this.lock) {
            // The BufferInfo is not kept; only the index is queued.
            this.outputBuffers.add(index);
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException error) {
        synchronized (this.lock) {
            // A later error replaces an earlier one.
            this.pendingError = error;
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    }

    /** Drops the buffers and the error reported before the flush. */
    public void flush() {
        synchronized (this.lock) {
            this.inputBuffers.clear();
            this.outputBuffers.clear();
            this.pendingError = null;
        }
    }
}
