/*
 * Two mutable frame counters, both starting at zero and updated directly by their users.
 */
package player;

/** Counts of a video decoder's frames. */
public final class FrameCounters {
    public int droppedFrames;
    public int renderedFrames;
}
