package extractor;

/** The output of one track of an extractor. */
public interface TrackSink {
}
