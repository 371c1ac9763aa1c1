/*
 * Immutable pair of an encoded sample and its start time; the byte array is kept as passed, not
 * copied.
 */
package subtitle;

/** Subtitle entries written as one sample, with the time the sample starts at. */
public final class EncodedEntries {
    public final byte[] data;
    public final long timeUs;

    public EncodedEntries(byte[] data, long timeUs) {
        this.data = data;
        this.timeUs = timeUs;
    }
}
