/*
 * Samples the display's vsync.
 */
package video;

import android.view.Choreographer;

/**
 * Samples the display's vsync through the Choreographer of the thread that made it.
 * sampledVsyncTimeNs is -1 until a vsync has been seen.
 */
public final class VsyncListener implements Choreographer.VsyncCallback {
    /**
     * getInstance returns the calling thread's Choreographer and needs that thread to have a
     * Looper.
     */
    public final Choreographer choreographer = Choreographer.getInstance();
    public long sampledVsyncTimeNs = -1;

    @Override
    public void onVsync(Choreographer.FrameData data) {
        this.sampledVsyncTimeNs = data.getFrameTimeNanos();
    }

    /** Drops the last sample and asks for the next vsync. */
    public void refresh() {
        this.sampledVsyncTimeNs = -1;
        // A vsync callback runs once per post, so refresh must be called again for each new
        // sample.
        this.choreographer.postVsyncCallback(this);
    }
}
