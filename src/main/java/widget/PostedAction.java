/*
 * Holds a view and calls its performClick when perform runs; the caller chooses when that happens.
 */
package widget;

import android.view.View;

/** A click posted to a view, so the view can show its pressed state first. */
public final class PostedAction {
    public final View view;

    public PostedAction(View view) {
        this.view = view;
    }

    public void perform() {
        this.view.performClick();
    }
}
