/*
 * Runs a subtitle decoder over a fixed pool of ten input and two output buffers. Callers take an
 * input with dequeueInputBuffer, fill it and hand the same buffer back through queueInputBuffer,
 * and queued inputs wait in a priority queue ordered by TimedBuffer.compareTo. dequeueOutputBuffer
 * drains the queued inputs due at the position set by setPositionUs, passes each to the subclass's
 * decodeInputBuffer, and wraps results in pooled OutputBuffers that return themselves to the pool
 * on release. flush recycles all pending inputs.
 */
package app.decoder;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import playback.Assertions;

import subtitle.SubtitleDecoder;
import subtitle.SubtitleInputBuffer;


public abstract class BaseDecoder
implements SubtitleDecoder {
    /**
     * Free input buffers; every recycled buffer is cleared before it is added back here.
     */
    public final ArrayDeque availableInputBuffers;
    public final ArrayDeque availableOutputBuffers;
    /**
     * The one input handed out and not yet queued; null means dequeueInputBuffer may be called.
     */
    public TimedBuffer currentInput;
    public final PriorityQueue queuedInputBuffers;
    /**
     * Output start time. The constructor sets it to the sentinel -9223372036854775807L, which
     * turns off the early-buffer filter in queueInputBuffer.
     */
    public long basePositionUs;
    /**
     * Increasing counter that orders inputs with equal times by the order they were queued.
     */
    public long nextSequence;
    public long playbackPositionUs;

    public BaseDecoder() {
        int index;
        this.availableInputBuffers = new ArrayDeque();
        for (index = 0; index < 10; ++index) {
            this.availableInputBuffers.add(new TimedBuffer(1));
        }
        this.availableOutputBuffers = new ArrayDeque();
        for (index = 0; index < 2; ++index) {
            OutputBuffer outputBuffer = new OutputBuffer();
            // Each output buffer gets a tag-0 ActionHandler wrapping this decoder, so
            // OutputBuffer.release can put it back into availableOutputBuffers.
            outputBuffer.owner = new ActionHandler(0, this);
            this.availableOutputBuffers.add(outputBuffer);
        }
        this.queuedInputBuffers = new PriorityQueue();
        this.basePositionUs = -9223372036854775807L;
    }

    @Override
    public final void setOutputStartTimeUs(long positionUs) {
        this.basePositionUs = positionUs;
    }

    @Override
    public final void setPositionUs(long positionUs) {
        this.playbackPositionUs = positionUs;
    }

    @Override
    public final void queueInputBuffer(SubtitleInputBuffer inputBuffer) {
        // The buffer must be the one last returned by dequeueInputBuffer, or checkArgument throws.
        Assertions.checkArgument(inputBuffer == this.currentInput);
        TimedBuffer timedBuffer = (TimedBuffer)inputBuffer;
        long timeUs;
        long startTimeUs;
        // buffers timed before the output start are recycled instead of queued
        if (!timedBuffer.hasFlag(4) && (timeUs = timedBuffer.timeUs) != Long.MIN_VALUE && (startTimeUs = this.basePositionUs) != -9223372036854775807L && timeUs < startTimeUs) {
            timedBuffer.clear();
            this.availableInputBuffers.add(timedBuffer);
        } else {
            timedBuffer.sequenceNumber = this.nextSequence++;
            this.queuedInputBuffers.add(timedBuffer);
        }
        this.currentInput = null;
    }

    @Override
    public final Object dequeueInputBuffer() {
        // Only one input may be out at a time, so a second dequeue before queueing fails this
        // check. With all ten buffers queued, the call returns null.
        Assertions.checkState(this.currentInput == null);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        this.currentInput = (TimedBuffer)this.availableInputBuffers.pollFirst();
        return this.currentInput;
    }

    public abstract void decodeInputBuffer(TimedBuffer inputBuffer);

    @Override
    public void flush() {
        // Resets sequence numbers and position but keeps basePositionUs, and leaves output buffers
        // already handed out untouched.
        this.nextSequence = 0L;
        this.playbackPositionUs = 0L;
        while (!this.queuedInputBuffers.isEmpty()) {
            TimedBuffer timedBuffer = (TimedBuffer)this.queuedInputBuffers.poll();
            timedBuffer.clear();
            this.availableInputBuffers.add(timedBuffer);
        }
        if (this.currentInput != null) {
            this.currentInput.clear();
            this.availableInputBuffers.add(this.currentInput);
            this.currentInput = null;
        }
    }

    @Override
    public OutputBuffer dequeueOutputBuffer() {
        // Without a free output buffer nothing is decoded, so queued inputs wait until one is
        // released.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Example: at position 5,000 with inputs at 1,000, 3,000 and 7,000 queued, the first two
        // are handled and the loop stops at 7,000. An input that yields no new subtitle is
        // recycled and the loop moves on.
        while (!this.queuedInputBuffers.isEmpty()) {
            TimedBuffer nextInput = (TimedBuffer)this.queuedInputBuffers.peek();
            // The queue is in time order, so its head is the earliest input.
            if (nextInput.timeUs > this.playbackPositionUs) {
                break;
            }
            TimedBuffer inputBuffer = (TimedBuffer)this.queuedInputBuffers.poll();
            // A flag-4 input produces an output carrying flag 4 and no subtitle, and it ends this
            // call.
            if (inputBuffer.hasFlag(4)) {
                OutputBuffer outputBuffer = (OutputBuffer)this.availableOutputBuffers.pollFirst();
                outputBuffer.flags = 4 | outputBuffer.flags;
                inputBuffer.clear();
                this.availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }
            this.decodeInputBuffer(inputBuffer);
            if (this.hasNewSubtitle()) {
                DecodedSubtitle subtitle = this.createSubtitle();
                OutputBuffer outputBuffer = (OutputBuffer)this.availableOutputBuffers.pollFirst();
                // OutputBuffer adds offsetUs to every event time the subtitle reports, so the
                // subtitle is read relative to this input's time.
                long timeUs = outputBuffer.timeUs = inputBuffer.timeUs;
                outputBuffer.stream = subtitle;
                outputBuffer.offsetUs = timeUs;
                inputBuffer.clear();
                this.availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }
            inputBuffer.clear();
            this.availableInputBuffers.add(inputBuffer);
        }
        return null;
    }

    @Override
    public void release() {
    }

    public abstract DecodedSubtitle createSubtitle();

    /**
     * Checked right after each decodeInputBuffer call; true makes dequeueOutputBuffer call
     * createSubtitle and emit an output for that input.
     */
    public abstract boolean hasNewSubtitle();
}
