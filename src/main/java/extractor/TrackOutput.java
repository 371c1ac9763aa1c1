/*
 * Receives one track's data in order: its format, then for each sample the bytes through
 * sampleData and the boundaries through sampleMetadata.
 */
package extractor;

import media.Format;

import util.ParsableBytes;

/** Takes the format, sample bytes and sample metadata of one track. */
public interface TrackOutput {
    void format(Format format);

    /** Reads length bytes of data into the pending sample. */
    void sampleData(int length, ParsableBytes data);

    /** Ends a sample of size bytes, offset bytes before the end of the data given so far. */
    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
