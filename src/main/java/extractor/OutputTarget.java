/*
 * Receives an extractor's tracks as TrackSinks, the end of the track list, and its SeekInfo.
 */
package extractor;

/** Receives what an extractor finds: its tracks, their end and the seek map. */
public interface OutputTarget {
    TrackSink track(int id, int type);

    void endTracks();

    void seekMap(SeekInfo seekInfo);
}
