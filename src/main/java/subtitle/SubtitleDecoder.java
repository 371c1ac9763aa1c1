/*
 * Buffer-exchange decoder contract: callers dequeue and queue input buffers and dequeue output
 * buffers, and set position and output-start times alongside.
 */
package subtitle;

/** Decodes queued subtitle input buffers into output buffers as playback reaches them. */
public interface SubtitleDecoder {
    void setOutputStartTimeUs(long positionUs);

    void setPositionUs(long positionUs);

    Object dequeueInputBuffer();

    void queueInputBuffer(SubtitleInputBuffer inputBuffer);

    Object dequeueOutputBuffer();

    void flush();

    void release();
}
