/*
 * A posted task that, when run, passes the stored typeface to the font callback, so delivery
 * happens on whichever thread executes the task rather than where the font was loaded.
 */
package playback;

import android.graphics.Typeface;

import util.FontCallback;

/** Hands a loaded typeface to its callback (kind 13). */
public final class CallbackRunnable implements Runnable {
    public final FontCallback callback;
    public final int kind;
    public final Typeface typeface;

    public CallbackRunnable(FontCallback callback, int kind, Typeface typeface) {
        this.callback = callback;
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onRetrieved(typeface);
    }
}
