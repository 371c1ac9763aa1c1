/*
 * Hands out the TrackOutput for a given track id and type.
 */
package extractor;

/** Gives the track output of a track id and type. */
public interface ExtractorOutput {
    TrackOutput track(int id, int type);
}
