/*
 * Fetches an emoji font through the platform's FontsContract and keeps the callback that receives
 * it. fetchFonts runs the blocking provider query, and cleanUp detaches the callback while holding
 * lock.
 */
package emoji;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.FontRequest;
import android.provider.FontsContract;

import fonts.FontInfo;

/**
 * Loads the emoji font that a font provider serves (TaskRunnable kind 25) and hands the result
 * to callback. The callback is read and cleared under lock.
 */
public final class FontRequestLoader {
    /**
     * The field is not final, so that cleanUp can set it to null.
     */
    public com.bumptech.glide.d_2 callback;
    public final Context context;
    public final Object lock = new Object();
    public final FontRequest request;

    public FontRequestLoader(Context context, FontRequest request, com.bumptech.glide.d_2 callback) {
        // The application context is kept, so the loader holds no reference to a shorter-lived
        // context.
        this.context = context.getApplicationContext();
        this.request = request;
        this.callback = callback;
    }

    /** Asks the provider for the requested fonts and returns the first. */
    public FontInfo fetchFonts() throws PackageManager.NameNotFoundException {
        // With a null cancellation signal the query cannot be cancelled, and it blocks the calling
        // thread until the provider answers.
        FontsContract.FontFamilyResult result = FontsContract.fetchFonts(this.context, null, this.request);
        // Any provider status other than OK becomes a RuntimeException that carries the status
        // code in its message.
        if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContract.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        // Only the first font is kept, and its result code is passed along without being checked.
        return new FontInfo(fonts[0].getUri(), fonts[0].getResultCode());
    }

    /** Drops the callback once the load has ended. */
    public void cleanUp() {
        synchronized (this.lock) {
            this.callback = null;
        }
    }
}
