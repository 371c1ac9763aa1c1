/*
 * Exposes the platform toolbar's showOverflowMenu under the short name m and returns whether the
 * menu was shown.
 */
package androidx.appcompat.widget;

import android.content.Context;

/** The app bar; m() opens its overflow menu (posted as TaskRunnable kind 20). */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public boolean m() {
        return showOverflowMenu();
    }
}
