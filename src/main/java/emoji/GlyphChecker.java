/*
 * Holds a paint for testing how text renders, and a per-thread builder so that threads do not
 * share one.
 */
package emoji;

import android.text.TextPaint;

/** Tells whether the system font draws a text as one glyph. */
public final class GlyphChecker {
    /** The builder each thread collects the checked characters in. */
    public static final ThreadLocal builderHolder = new ThreadLocal();
    public final TextPaint paint = new TextPaint();

    public GlyphChecker() {
        paint.setTextSize(10);
    }
}
