/*
 * Section payload reader contract: init supplies timing, output and track ids, and consume
 * receives payload bytes as a ParsableBytes.
 */
package ts;

import extractor.ExtractorOutput;

import util.ParsableBytes;
import util.TimestampAdjuster;

/** Reads the payload of transport stream sections into a track. */
public interface SectionPayloadReader {
    void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator);

    void consume(ParsableBytes data);
}
