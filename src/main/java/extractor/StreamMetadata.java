/*
 * An immutable pair of sample rate and sample count, stored as given with no checks.
 */
package extractor;

/** A stream's sample rate and its total number of samples. */
public final class StreamMetadata {
    public final int sampleRate;
    public final long totalSamples;

    public StreamMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}
