/*
 * Static pass-throughs to Context.getOpPackageName and Insets.of. createInsets keeps the left,
 * top, right, bottom argument order of Insets.of.
 */
package app.support;

import android.content.Context;
import android.graphics.Insets;

public abstract class ContextInsetsHelper {

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }

    public static Insets createInsets(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
