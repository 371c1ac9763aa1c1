/*
 * A checked exception whose message includes the rejected format through PcmFormat.toString.
 */
package app.playback;

/** Thrown when an audio processor cannot take the given input format. */
public final class UnhandledFormatException extends Exception {
    public UnhandledFormatException(PcmFormat format) {
        super("Unhandled input format: " + format);
    }
}
