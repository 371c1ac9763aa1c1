/*
 * Extends FrameLayout with two Rects, one for content padding and one for shadow padding; the
 * static a applies padding to the view.
 */
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/** A frame whose padding is the card's shadow padding (d) plus its content padding (c). */
public class CardView extends FrameLayout {
    /** Content padding. */
    public final Rect c = new Rect();
    /** Shadow padding, as last set. */
    public final Rect d = new Rect();

    public CardView(Context context) {
        super(context);
    }

    /** Applies the view padding. */
    public static void a(CardView view, int left, int top, int right, int bottom) {
        // The values are applied as given; adding c and d together is left to the caller, so a
        // must receive the final sums.
        view.setPadding(left, top, right, bottom);
    }
}
