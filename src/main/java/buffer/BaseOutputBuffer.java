/*
 * Subclasses define how clear resets the buffer and where release returns it; flags, time and skip
 * state are public.
 */
package buffer;

/** A decoder output buffer: flags (4 marks the end of the stream) and a time. */
public abstract class BaseOutputBuffer {
    public int flags;
    public long timeUs;
    public boolean shouldBeSkipped;

    public abstract void clear();

    /** Hands the buffer back to its owner. */
    public abstract void release();
}
