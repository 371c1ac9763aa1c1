/*
 * A logging helper; warnWithValue(3, "size=", tag) logs "size=3" as a warning.
 */
package app.playback;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    /** Logs a warning made of the message followed by the value. */
    public static void warnWithValue(int value, String message, String tag) {
        Log.w(tag, message + value);
    }
}
