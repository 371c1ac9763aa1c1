/*
 * An immutable record of one provider font: its Uri and result code, stored as given.
 */
package fonts;

import android.net.Uri;

/** One font that a font provider returned: where to read it, and 0 when it can be read. */
public final class FontInfo {
    public final int resultCode;
    public final Uri uri;

    public FontInfo(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
