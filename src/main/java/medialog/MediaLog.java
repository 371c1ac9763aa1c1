/*
 * Sends media warnings to the Android log under the given tag.
 */
package medialog;

import android.util.Log;

/** Logging of the media classes. */
public final class MediaLog {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
