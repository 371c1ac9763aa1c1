/*
 * Input buffer that carries a mode, flags and a time.
 */
package subtitle;

/** An input buffer with flags (4 marks the end of the stream) and a time. */
public class SubtitleInputBuffer {
    public final int mode;
    public int flags;
    public long timeUs;

    public SubtitleInputBuffer(int mode) {
        this.mode = mode;
    }

    public final boolean hasFlag(int flag) {
        // Every bit of flag must be set: with flags 5, hasFlag(4) is true and hasFlag(6) is false.
        return (this.flags & flag) == flag;
    }

    public void clear() {
        // Only the flags are reset; timeUs keeps its value.
        this.flags = 0;
    }
}
