/*
 * Keeps a reference to the owning renderer so that track events can reach it.
 */
package audio;

/** Passes an audio track's events back to the renderer that owns the track. */
public final class TrackCallback {
    public final Object owner;

    public TrackCallback(Object owner) {
        this.owner = owner;
    }
}
