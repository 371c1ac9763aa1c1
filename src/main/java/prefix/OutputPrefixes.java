/*
 * Builds five-byte prefixes: one marker byte, then the key id as a big-endian int, which is
 * ByteBuffer's default order. For id 0x01020304 the Tink prefix is 01 01 02 03 04.
 */
package prefix;

import java.nio.ByteBuffer;

import bytes.Bytes;

/** The prefixes put before a key's ciphertexts: none, legacy (0x00 + ID) or Tink (0x01 + ID). */
public final class OutputPrefixes {
    public static final Bytes EMPTY = new Bytes(new byte[0]);

    private OutputPrefixes() {
    }

    public static Bytes legacyPrefix(Integer id) {
        return new Bytes(ByteBuffer.allocate(5).put((byte) 0).putInt(id).array());
    }

    public static Bytes tinkPrefix(Integer id) {
        return new Bytes(ByteBuffer.allocate(5).put((byte) 1).putInt(id).array());
    }
}
