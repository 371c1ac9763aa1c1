/*
 * Checks that PixelDecoder turns run-length nibble codes into palette-indexed pixels, row by row.
 * Interlaced input fills every other row, and decoding stops cleanly when the input runs out. The
 * decode helper loads a four-color palette and a zeroed output array, so each expected value shows
 * which entry was used and zeros mark pixels that were never written.
 */
package app.decode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import app.decoder.BitReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PixelDecoderTest {
    private static int[] decode(byte[] data, boolean interlaced, int width, int height) {
        PixelDecoder decoder = new PixelDecoder();
        // The palette entries 0xA to 0xD are distinct from 0, so a written pixel can always be
        // told apart from an untouched one.
        System.arraycopy(new int[] {0xA, 0xB, 0xC, 0xD}, 0, decoder.palette, 0, 4);
        int[] out = new int[width * height];
        decoder.decodeRows(new BitReader(data), interlaced, new Rect(0, 0, width, height), out);
        return out;
    }

    @Test
    public void decodesRunsIntoEveryOtherRow() {
        // Row 0: 0xD = run 3 of entry 1, then a padding nibble; row 2: 0xE = run 3 of entry 2.
        assertArrayEquals(new int[] {0xB, 0xB, 0xB, 0, 0, 0, 0xC, 0xC, 0xC},
                decode(new byte[] {(byte) 0xD0, (byte) 0xE0}, true, 3, 3));
        // Row 1: 0x13 = run 4 of entry 3; row 3: 0x0000 fills the row with entry 0.
        assertArrayEquals(new int[] {0, 0, 0, 0, 0xD, 0xD, 0xD, 0xD, 0, 0, 0, 0, 0xA, 0xA, 0xA, 0xA},
                decode(new byte[] {0x13, 0, 0}, false, 4, 4));
    }

    @Test
    public void shortInputStopsAndLeavesTheRest() {
        // 0x5 = run 1 of entry 1, 0xE = run 3 of entry 2; nothing is left for row 3.
        assertArrayEquals(new int[] {0, 0, 0, 0, 0xB, 0xC, 0xC, 0xC, 0, 0, 0, 0, 0, 0, 0, 0},
                decode(new byte[] {0x5E}, false, 4, 4));
    }

    @Test
    public void paletteColorAndAlpha() {
        // An index of 7 is past the end of a two-entry palette and gives entry 0. withAlpha with
        // 15 replaces the 0xAB alpha byte with 0xFF and keeps the color bytes.
        assertEquals(20, PixelDecoder.paletteColor(1, new int[] {10, 20}));
        assertEquals(10, PixelDecoder.paletteColor(7, new int[] {10, 20}));
        assertEquals(0xFF123456, PixelDecoder.withAlpha(0xAB123456, 15));
    }
}
