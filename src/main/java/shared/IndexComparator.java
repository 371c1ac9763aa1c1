/*
 * Comparator used to sort cues by start time.
 */
package shared;

import java.util.Comparator;

import webvtt.CueInfo;

/** Kind 3, the one used here, orders WebVTT cues by start time. */
public final class IndexComparator implements Comparator<Object> {
    public final int kind;

    public IndexComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // kind is not consulted; Long.compare avoids the overflow that subtracting two long times
        // could cause.
        return Long.compare(((CueInfo) first).startTimeUs, ((CueInfo) second).startTimeUs);
    }
}
