/*
 * Holds the counters and state for playback statistics: frame counts, the last data type and an
 * error kept pending.
 */
package analytics;

import media.PlayerError;

/** Collects playback statistics from analytics events. */
public final class PlaybackStatsTracker {
    public int droppedFrameCount;
    public int renderedFrameCount;
    public int lastDataType;
    public PlayerError pendingError;
}
