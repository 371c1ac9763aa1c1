/*
 * Immutable group of subtitle entries with their timing.
 */
package subtitle;

import java.util.List;

/** Subtitle entries with the time they start at and how long they show. */
public final class TimedEntries {
    public final List entries;
    public final long startTimeUs;
    public final long durationUs;
    /** The start plus the duration, or -9223372036854775807 (unset) when either is unset. */
    public final long endTimeUs;

    public TimedEntries(List entries, long startTimeUs, long durationUs) {
        this.entries = entries;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        // A start of 1,000,000 and a duration of 500,000 give an end of 1,500,000. The check keeps
        // the unset marker from being added to a real time.
        this.endTimeUs = startTimeUs == -9223372036854775807L || durationUs == -9223372036854775807L
                ? -9223372036854775807L : startTimeUs + durationUs;
    }
}
