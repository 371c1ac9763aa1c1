/*
 * Static holder of the shared factory: instance is volatile, so other threads see it once set, and
 * lock is a shared monitor object.
 */
package text;

import android.text.Editable;

/** The one editable factory of the emoji text fields; watcherClass is the layout's change watcher class, when found. */
public final class EditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile EditableFactory instance;
    public static Class watcherClass;
}
