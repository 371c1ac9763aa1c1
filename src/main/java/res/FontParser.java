/*
 * Reads a font-family XML resource with a pull parser: it skips to the first start tag, then
 * collects every font tag's resource reference until the document ends.
 */
package res;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FontParser {
    private FontParser() {
    }

    /** The family of a font-family document, with the android:font of each font tag; null for other documents. */
    public static FontFamilyEntry parse(XmlResourceParser parser, Resources resources) throws XmlPullParserException, IOException {
        int type;
        // next() does all the work; the loop stops at the root start tag or, for a document
        // without one, at its end.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }
        if (type != XmlPullParser.START_TAG || !"font-family".equals(parser.getName())) {
            return null;
        }
        FontFamilyEntry entry = new FontFamilyEntry();
        // The scan runs to the document end, so font tags at any depth count, not only direct
        // children.
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG && "font".equals(parser.getName())) {
                // The default 0 marks an attribute that is absent or not a resource reference, and
                // the check below skips such tags.
                int font = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "font", 0);
                if (font != 0) {
                    entry.fonts.add(font);
                }
            }
        }
        return entry;
    }
}
