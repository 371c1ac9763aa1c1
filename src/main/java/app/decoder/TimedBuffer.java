/*
 * Input buffer for BaseDecoder whose compareTo orders the priority queue: buffers without flag 4
 * come first, then by time, with the queueing sequence number breaking ties.
 */
package app.decoder;

import subtitle.SubtitleInputBuffer;

public final class TimedBuffer extends SubtitleInputBuffer
implements Comparable {
    /**
     * Assigned by BaseDecoder.queueInputBuffer from an increasing counter.
     */
    public long sequenceNumber;

    public TimedBuffer(int mode) {
        super(mode);
    }

    @Override
    public final int compareTo(Object object) {
        TimedBuffer other = (TimedBuffer)object;
        // buffers carrying flag 4 sort after all others
        if (this.hasFlag(4) != other.hasFlag(4)) {
            if (!this.hasFlag(4)) {
                return -1;
            }
        } else {
            // Example: two buffers both at 1,000 µs with sequence numbers 3 and 5 give delta -2,
            // so sequence 3 sorts first.
            long delta = this.timeUs - other.timeUs;
            if (delta == 0L) {
                delta = this.sequenceNumber - other.sequenceNumber;
                if (delta == 0L) {
                    return 0;
                }
            }
            if (delta <= 0L) {
                return -1;
            }
        }
        return 1;
    }
}
