/*
 * Result callback of typeface loading; TypefaceHelper calls one of its two methods.
 */
package util;

import android.graphics.Typeface;

/** Told the font that was loaded, or that loading failed. */
public interface FontCallback {
    void onRetrieved(Typeface typeface);

    void onFailed();
}
