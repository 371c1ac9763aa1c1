/*
 * The base for audio processors. configure asks the subclass for an output format and remembers
 * the input format, convert fills outputBuffer, and l lets subclasses reuse or grow that buffer.
 */
package app.playback;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An audio processor that writes each input buffer into its own output buffer. inputFormat is
 * the format the input arrives in.
 */
public abstract class AudioProcessorBase {
    public PcmFormat inputFormat = PcmFormat.NOT_SET;
    /**
     * Starts as an empty direct buffer in native byte order, so the first call to l with a
     * positive size allocates.
     */
    public ByteBuffer outputBuffer = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    /** Returns the output format for the given input, or NOT_SET when nothing is to be done. */
    public abstract PcmFormat onConfigure(PcmFormat format) throws UnhandledFormatException;

    /** Configures the processor and keeps the accepted format as the input of later conversions. */
    public final PcmFormat configure(PcmFormat format) throws UnhandledFormatException {
        PcmFormat output = onConfigure(format);
        // Set only after onConfigure returns; if it throws, the previous inputFormat stays, and it
        // is set even when the output is NOT_SET.
        this.inputFormat = format;
        return output;
    }

    /** Consumes the input and leaves the result readable in outputBuffer. */
    public abstract void convert(ByteBuffer input);

    /** Makes outputBuffer an empty buffer of at least size bytes and returns it. */
    public final ByteBuffer l(int size) {
        // The buffer only grows: with capacity 4096, l(8192) allocates a new 8192-byte buffer,
        // while l(1024) clears and reuses the 4096-byte buffer with its limit at 4096.
        if (this.outputBuffer.capacity() < size) {
            this.outputBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            this.outputBuffer.clear();
        }
        return this.outputBuffer;
    }
}
