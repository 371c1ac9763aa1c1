/*
 * Mutable counter whose pendingCount starts at 0.
 */
package video;

/** Counts the video frames queued for release and not yet released. */
public final class FrameTracker {
    public int pendingCount;
}
