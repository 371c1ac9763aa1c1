/*
 * Binds a layout callback to one activity. lastInfo is the only mutable field and starts null.
 */
package windowinfo;

import android.app.Activity;

import java.util.function.Consumer;

import layout.LayoutInfo;

/** A listener of one activity's window layout, with the layout it was last given. */
public final class ListenerEntry {
    public final Activity activity;
    public final Consumer<LayoutInfo> callback;
    /**
     * The tracker test shows that a second layout for the same activity, built from an empty list
     * like the first, is not delivered again.
     */
    public LayoutInfo lastInfo;

    public ListenerEntry(Activity activity, Consumer<LayoutInfo> callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
