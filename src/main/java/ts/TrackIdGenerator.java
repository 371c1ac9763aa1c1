/*
 * Source of sequential track ids.
 */
package ts;

/** Hands out track ids: firstTrackId, then each id increment above the last. */
public final class TrackIdGenerator {
    public static final int UNSET = Integer.MIN_VALUE;
    public final int firstTrackId;
    public final int increment;
    public int trackId = UNSET;

    public TrackIdGenerator(int firstTrackId, int increment) {
        this.firstTrackId = firstTrackId;
        this.increment = increment;
    }

    public void generateNewId() {
        // With firstTrackId 3 and increment 2, successive calls give 3, 5, 7.
        trackId = trackId == UNSET ? firstTrackId : trackId + increment;
    }

    public void maybeThrowUninitialized() {
        // Throws until generateNewId has run at least once.
        if (trackId == UNSET) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
