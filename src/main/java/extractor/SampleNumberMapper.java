/*
 * Converts a time in microseconds to a sample number.
 */
package extractor;

/** Maps a time to the number of the sample playing at it. */
public interface SampleNumberMapper {
    long getSampleNumber(long timeUs);
}
