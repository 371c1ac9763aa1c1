/*
 * Converts stream timestamps to playback times with a fixed offset.
 */
package util;

/**
 * Turns stream timestamps into playback times: adjusted = unadjusted + timestampOffsetUs. Unset
 * values are Long.MIN_VALUE + 1.
 */
public final class TimestampAdjuster {
    public static final long NOT_SET = Long.MIN_VALUE + 1;
    public long firstSampleTimestampUs;
    public long timestampOffsetUs = NOT_SET;
    public long lastUnadjustedTimestampUs = NOT_SET;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    /** Fixes the offset from the first timestamp, then adjusts it and every later one. */
    public synchronized long adjustTimestamp(long timeUs) {
        // Both methods are synchronized, so the offset is set by one thread only.
        if (timestampOffsetUs == NOT_SET) {
            // With firstSampleTimestampUs 0, a first timestamp of 90,000 sets the offset to
            // -90,000, and a later timestamp of 180,000 becomes 90,000.
            timestampOffsetUs = firstSampleTimestampUs - timeUs;
        }
        lastUnadjustedTimestampUs = timeUs;
        return timeUs + timestampOffsetUs;
    }

    public synchronized long getFirstSampleTimestampUs() {
        return firstSampleTimestampUs;
    }
}
