/*
 * Serializes entries in DataOutputStream's format: an 8-byte duration, a 4-byte count, then each
 * entry's string form as modified UTF-8.
 */
package encoding;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public final class SegmentEncoder {
    private SegmentEncoder() {
    }

    /** Writes the duration, the entry count, then each entry's text. */
    public static byte[] encode(List entries, long durationUs) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeLong(durationUs);
            out.writeInt(entries.size());
            for (Object entry : entries) {
                // writeUTF writes a 2-byte length first, so an entry over 65535 encoded bytes
                // throws, and the failure is rethrown as IllegalStateException; a null entry is
                // written as "null".
                out.writeUTF(String.valueOf(entry));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
