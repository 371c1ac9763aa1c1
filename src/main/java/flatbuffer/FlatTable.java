/*
 * Reads the field positions of one flat buffer table through its vtable.
 */
package flatbuffer;

import java.nio.ByteBuffer;

/** A table of a flat buffer that starts at position. */
public class FlatTable {
    public Object buffer;
    public int position;

    public FlatTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /**
     * Where the field at vtableOffset lies, relative to position; 0 when the table lacks it. The
     * table starts with the signed distance back to its vtable, whose first short is its own size.
     */
    public int fieldOffset(int vtableOffset) {
        ByteBuffer bytes = (ByteBuffer) buffer;
        // The int at position is subtracted, so a stored 12 at position 100 puts the vtable at 88.
        int vtable = position - bytes.getInt(position);
        // An offset at or past the vtable size means the field is absent, giving 0.
        return vtableOffset < bytes.getShort(vtable) ? bytes.getShort(vtable + vtableOffset) : 0;
    }
}
