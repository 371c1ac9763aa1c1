/*
 * Walks a buffer of SEI messages, each a type and size coded in runs of 255. Only registered
 * user-data messages whose country, provider, identifier and type codes match are passed to
 * consumeCaptionData. That method writes the same caption bytes to every output, and adds sample
 * metadata when a time is known. After each message the position jumps to the message's end, so a
 * partly read payload never shifts the next one.
 */
package extractor;

import util.ParsableBytes;

/**
 * Reads CEA-608/708 captions carried in video streams (ATSC A/53 "GA94" user data in SEI
 * messages) and writes each caption data block to every output as one sample.
 */
public final class CaptionReaderUtil {
    private CaptionReaderUtil() {
    }

    /** Reads the SEI messages left in data; the caption messages reach the outputs. */
    public static void consume(long timeUs, ParsableBytes data, TrackOutput[] outputs) {
        // A lone last byte is never read as a message.
        while (data.bytesLeft() > 1) {
            int payloadType = readSeiValue(data);
            int payloadSize = readSeiValue(data);
            int next = data.getPosition() + payloadSize;
            // A size of -1 means the type or size ran past the end of the data.
            if (payloadSize == -1 || payloadSize > data.bytesLeft()) {
                // A broken message: skip everything that is left.
                next = data.limit();
            } else if (payloadType == 4 && payloadSize >= 8) {
                // user_data_registered_itu_t_t35: US country code 181, then the provider.
                int countryCode = data.readUnsignedByte();
                int providerCode = data.readUnsignedShort();
                // Provider 49 carries a four-byte identifier before the type code; for other
                // providers it is 0.
                int userIdentifier = providerCode == 49 ? data.readInt() : 0;
                int userDataTypeCode = data.readUnsignedByte();
                // Provider 47 has one more byte after the type code, which is skipped.
                if (providerCode == 47) {
                    data.skipBytes(1);
                }
                if (countryCode == 181 && userDataTypeCode == 3
                        && (providerCode == 47 || (providerCode == 49 && userIdentifier == 0x47413934))) {
                    consumeCaptionData(timeUs, data, outputs);
                }
            }
            data.setPosition(next);
        }
    }

    /** Reads one cc_data block: a flags byte with the count, a reserved byte, then count triplets. */
    public static void consumeCaptionData(long timeUs, ParsableBytes data, TrackOutput[] outputs) {
        int flags = data.readUnsignedByte();
        if ((flags & 0x40) == 0) {
            return;
        }
        data.skipBytes(1);
        // The low five bits count triplets: flags 0x43 has 0x40 set and gives 3 triplets, so size
        // is 9.
        int size = (flags & 0x1F) * 3;
        int start = data.getPosition();
        for (TrackOutput output : outputs) {
            // Every output reads from start, so all of them get the same bytes.
            data.setPosition(start);
            output.sampleData(size, data);
            // Metadata is skipped when timeUs equals Long.MIN_VALUE + 1.
            if (timeUs != -9223372036854775807L) {
                output.sampleMetadata(timeUs, 1, size, 0, null);
            }
        }
    }

    /** A value written as bytes of 255 that add up, ended by a byte below 255; -1 at the end. */
    private static int readSeiValue(ParsableBytes data) {
        int value = 0;
        while (data.bytesLeft() > 0) {
            int b = data.readUnsignedByte();
            // Bytes 255, 255, 10 give 520; the 255s keep the loop going.
            value += b;
            if (b != 255) {
                return value;
            }
        }
        return -1;
    }
}
