/*
 * Finds the emoji metadata inside a font buffer without moving the caller's position, because
 * every read goes through a big-endian duplicate.
 */
package com.bumptech.glide;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Finds the emoji metadata in a font file. */
public final class e_2 {
    private static final int META_TAG = 0x6D657461;
    private static final int EMOJI_TAG = 0x456D6A69;

    private e_2() {
    }

    /**
     * Reads the OpenType table directory, then the "meta" table's data maps, and returns the
     * "Emji" data as a little-endian buffer of its own.
     */
    public static ByteBuffer y(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        int tableCount = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < tableCount; i++) {
            // Table records start at byte 12 and are 16 bytes each; for example, record 2 starts
            // at 44 and holds its table offset at 52.
            int record = 12 + 16 * i;
            if (buffer.getInt(record) != META_TAG) {
                continue;
            }
            int metaOffset = buffer.getInt(record + 8);
            int mapCount = buffer.getInt(metaOffset + 12);
            for (int j = 0; j < mapCount; j++) {
                // Data maps follow the table's 16-byte header and are 12 bytes each: the tag, a
                // data offset counted from the table, then the length.
                int map = metaOffset + 16 + 12 * j;
                if (buffer.getInt(map) == EMOJI_TAG) {
                    buffer.position(metaOffset + buffer.getInt(map + 4));
                    ByteBuffer data = buffer.slice();
                    data.limit(buffer.getInt(map + 8));
                    return data.order(ByteOrder.LITTLE_ENDIAN);
                }
            }
        }
        // Reached when no table or map has a matching tag.
        throw new IOException("Cannot read metadata.");
    }
}
