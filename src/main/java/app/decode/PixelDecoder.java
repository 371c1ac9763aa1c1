package app.decode;

import app.decoder.BitReader;

import android.graphics.Rect;

import java.util.Arrays;

/** Decodes run-length coded bitmaps that use a four-entry color palette. */
public final class PixelDecoder {
    /**
     * Indexed by the two-bit palette value of each run code, so four entries cover every value.
     */
    public final int[] palette = new int[4];
    public int[] pixels;
    public boolean flipped;
    public boolean interlaced;
    public int passWidth;
    public int passHeight;
    public Rect bounds;
    public int lastRow = -1;
    public int lastColumn = -1;

    /**
     * An out-of-range index falls back to entry 0. An empty array still throws.
     */
    public static int paletteColor(int index, int[] colors) {
        if (index < 0 || index >= colors.length) return colors[0];
        return colors[index];
    }

    /**
     * Alpha is a 4-bit value scaled by 17, so 0..15 maps to 0..255. For example,
     * withAlpha(0x123456, 15) gives 0xFF123456.
     */
    public static int withAlpha(int color, int alpha) {
        return (alpha * 17 << 24) | (color & 0xFFFFFF);
    }

    /**
     * Output is row-major with a stride of bounds.width(), and must hold at least width * height
     * entries.
     */
    public final void decodeRows(BitReader reader, boolean interlaced, Rect bounds, int[] output) {
        int width = bounds.width();
        int height = bounds.height();
        // Rows are stored as two fields, so every other row is written.
        int row = interlaced ? 0 : 1;
        int out = row * width;

        while (true) {
            int x = 0;

            while (true) {
                int span = 1;
                int code = 0;
                int paletteValue;
                int length;

                // A run code is built from up to four nibbles; its low two bits select the palette entry.
                while (true) {
                    // Nibble 0x5 alone gives code 5 >= 4: palette 1, length 1. Nibbles 0x1, 0x2
                    // give 0x12 = 18 >= 16: palette 2, length 4.
                    if (code >= span || span > 64) {
                        paletteValue = code & 3;
                        // A run length of zero fills the rest of the row.
                        length = code < 4 ? width : code >> 2;
                        break;
                    }
                    // Fewer than four bits left ends the whole decode, and the remaining pixels
                    // are not written.
                    if (reader.available() < 4) {
                        paletteValue = -1;
                        length = 0;
                        break;
                    }
                    code = (code << 4) | reader.readBits(4);
                    span <<= 2;
                }

                if (paletteValue < 0) {
                    return;
                }

                // The run is clipped to the row, so a fill never crosses into the next row.
                int run = Math.min(length, width - x);
                if (run > 0) {
                    int end = out + run;
                    Arrays.fill(output, out, end, palette[paletteValue]);
                    x += run;
                    out = end;
                }

                if (x >= width) {
                    row += 2;
                    if (row >= height) {
                        return;
                    }
                    out = row * width;
                    // Each row's codes start on a byte boundary.
                    reader.alignToByte();
                    break;
                }
            }
        }
    }
}
