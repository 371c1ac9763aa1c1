/*
 * Discards a track: format and metadata are ignored, and sampleData only moves the buffer past the
 * sample bytes, so the caller's read position stays correct.
 */
package extractor;

import media.Format;

import util.ParsableBytes;

/** Takes a track that nothing reads: sample bytes are skipped. */
public final class DummyTrackOutput implements TrackOutput {
    @Override
    public void format(Format format) {
    }

    @Override
    public void sampleData(int length, ParsableBytes data) {
        data.skipBytes(length);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
    }
}
