/*
 * Holds the vsync listener that frame release timing reads from, stored as given.
 */
package video;

/** Times video frame releases against the display's vsync, which scheduler samples. */
public final class FrameReleaseHelper {
    public final VsyncListener scheduler;

    public FrameReleaseHelper(VsyncListener scheduler) {
        this.scheduler = scheduler;
    }
}
