/*
 * A font callback: onRetrieved posts this holder and the typeface to the main looper as a
 * DispatchRunnable of kind 4, so the font reaches target on the main thread, whatever thread
 * retrieved it.
 */
package app.decoder;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import app.support.DispatchRunnable;

import util.FontCallback;

/** Applies a retrieved font to its target on the main thread (DispatchRunnable kind 4). */
public final class FontCallbackHolder implements FontCallback {
    public final Object target;

    public FontCallbackHolder(Object target) {
        this.target = target;
    }

    @Override
    public void onRetrieved(Typeface typeface) {
        // Makes a new Handler on each call, bound to the main looper.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 4, typeface));
    }

    /** A font that could not be loaded leaves the target as it is. */
    @Override
    public void onFailed() {
    }
}
