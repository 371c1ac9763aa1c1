/*
 * Feeds bytes in several input encodings through PcmConverter and compares the output, which
 * configure always reports as encoding 2. The varargs helper packs its ints into a flipped buffer;
 * the buffer helper also checks that the whole input was consumed.
 */
package app.playback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PcmConverterTest {
    private static byte[] convert(int encoding, ByteBuffer input) throws Exception {
        PcmConverter converter = new PcmConverter();
        PcmFormat output = converter.configure(new PcmFormat(44100, 2, encoding));
        assertEquals(2, output.encoding);
        converter.convert(input);
        assertEquals(input.limit(), input.position());
        byte[] bytes = new byte[converter.outputBuffer.remaining()];
        converter.outputBuffer.get(bytes);
        return bytes;
    }

    private static byte[] convert(int encoding, int... input) throws Exception {
        ByteBuffer buffer = ByteBuffer.allocate(input.length);
        for (int b : input) {
            buffer.put((byte) b);
        }
        buffer.flip();
        return convert(encoding, buffer);
    }

    @Test
    public void convertsEachEncodingTo16Bit() throws Exception {
        // Encoding 3 maps each byte b to (b - 128) << 8, written low byte first: 200 gives 72 <<
        // 8, stored as 0, 72, and 0 gives -128 << 8, stored as 0, -128.
        assertArrayEquals(new byte[] {0, 72, 0, -128}, convert(3, 200, 0));
        // For 21, each three-byte sample keeps its top two bytes; for 22, each four-byte sample
        // does the same.
        assertArrayEquals(new byte[] {2, 3, 5, 6}, convert(21, 1, 2, 3, 4, 5, 6));
        assertArrayEquals(new byte[] {3, 4}, convert(22, 1, 2, 3, 4));
        // These three read each sample high byte first and write its top two bytes low byte first:
        // 1, 2 becomes 2, 1, and any third or fourth byte is dropped.
        assertArrayEquals(new byte[] {2, 1, 4, 3}, convert(268435456, 1, 2, 3, 4));
        assertArrayEquals(new byte[] {2, 1}, convert(1342177280, 1, 2, 3));
        assertArrayEquals(new byte[] {2, 1}, convert(1610612736, 1, 2, 3, 4));
        ByteBuffer floats = ByteBuffer.allocate(12).order(ByteOrder.nativeOrder());
        floats.putFloat(0.5f).putFloat(-1.0f).putFloat(2.0f).flip();
        // 16383, -32767 and (clamped) 32767, little-endian.
        assertArrayEquals(new byte[] {-1, 63, 1, -128, -1, 127}, convert(4, floats));
        // Input already in encoding 2 needs no conversion, so configure returns NOT_SET.
        assertSame(PcmFormat.NOT_SET, new PcmConverter().configure(new PcmFormat(44100, 2, 2)));
    }

    @Test
    public void rejectsOtherEncodings() {
        PcmConverter converter = new PcmConverter();
        assertThrows(UnhandledFormatException.class, () -> converter.configure(new PcmFormat(44100, 2, 5)));
        // convert after a configure that threw fails with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> converter.convert(ByteBuffer.allocate(4)));
    }
}
