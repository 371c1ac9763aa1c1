/*
 * Binds a text view to a style, so a font that arrives later through onTypeface is applied with
 * that style.
 */
package common;

import android.graphics.Typeface;
import android.widget.TextView;

/** Applies a retrieved font to a text view, in the style given. */
public final class TypefaceTarget {
    public final int style;
    public final TextView view;

    public TypefaceTarget(TextView view, int style) {
        this.view = view;
        this.style = style;
    }

    public void onTypeface(Typeface typeface) {
        this.view.setTypeface(typeface, this.style);
    }
}
