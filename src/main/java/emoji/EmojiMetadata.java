/*
 * Wraps one flatbuffer table of emoji metadata together with a mutable glyph check result, which
 * starts at 0.
 */
package emoji;

import flatbuffer.FlatTable;

/** One emoji of the metadata table; glyphState: 0 not checked yet, 1 no glyph, 2 glyph present. */
public final class EmojiMetadata {
    public final FlatTable table;
    public int glyphState;

    public EmojiMetadata(FlatTable table) {
        this.table = table;
    }

    public FlatTable getTable() {
        return table;
    }
}
