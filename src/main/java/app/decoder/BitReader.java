/*
 * Reads bit fields from a byte array, most significant bit first, tracking a byte offset and a bit
 * offset of 0 to 7 that alignToByte can round up.
 */
package app.decoder;

/** Reads bits from a byte array, most significant bit of each byte first. */
public final class BitReader {
    public final byte[] data;
    public int byteOffset;
    public int bitOffset;

    public BitReader(byte[] data) {
        this.data = data;
    }

    /** The number of bits left to read. */
    public int available() {
        // For example, 4 bytes with byteOffset 1 and bitOffset 3 leave 3*8-3 = 21 bits.
        return (this.data.length - this.byteOffset) * 8 - this.bitOffset;
    }

    /** Reads the next count bits, up to 32, as an unsigned value. */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            // Reading past available() throws an ArrayIndexOutOfBoundsException, so check
            // available() first.
            int bit = (this.data[this.byteOffset] >> (7 - this.bitOffset)) & 1;
            // Each shift moves earlier bits higher: reading 3 bits of 0b10110100 gives 0b101 = 5
            // and leaves bitOffset at 3.
            value = (value << 1) | bit;
            if (++this.bitOffset == 8) {
                this.bitOffset = 0;
                this.byteOffset++;
            }
        }
        return value;
    }

    /** Skips to the start of the next byte, unless already at one. */
    public void alignToByte() {
        if (this.bitOffset != 0) {
            this.bitOffset = 0;
            this.byteOffset++;
        }
    }
}
