/*
 * Collects one track in memory: format replaces the stored format, sampleData appends bytes, and
 * sampleMetadata keeps only the time of each sample.
 */
package chunk;

import extractor.TrackOutput;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import media.Format;

import util.ParsableBytes;

/** The output of one track of a media chunk: its format, its sample bytes and each sample's time. */
public final class ChunkTrackOutput implements TrackOutput {
    public Format format;
    public final ByteArrayOutputStream data = new ByteArrayOutputStream();
    public final ArrayList<Long> sampleTimesUs = new ArrayList<>();

    @Override
    public void format(Format format) {
        this.format = format;
    }

    @Override
    public void sampleData(int length, ParsableBytes bytes) {
        // The bytes are copied from the source's current position before skipBytes moves past
        // them, so consecutive calls append in order.
        data.write(bytes.data, bytes.position, length);
        bytes.skipBytes(length);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
        // Flags, size, offset and crypto data are dropped.
        sampleTimesUs.add(timeUs);
    }
}
