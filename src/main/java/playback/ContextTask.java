/*
 * An immutable pairing of a context with an integer kind that selects the work done on it.
 */
package playback;

import android.content.Context;

/** Work of a kind on a context. */
public final class ContextTask {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
