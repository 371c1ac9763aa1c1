/*
 * digits maps 0 to 15 to a character, and 64 characters hold a 32-byte digest at two per byte.
 */
package util;

/** Lower-case hex digits, and the shared buffer that a SHA-256 digest is written into as 64 of them. */
public final class HexChars {
    public static final char[] digits = "0123456789abcdef".toCharArray();
    public static final char[] buffer = new char[64];
}
