/*
 * Sets whether a PendingIntent sent with these ActivityOptions may start an activity from the
 * background: true maps to the allowed mode, false to the denied mode.
 */
package interaction;

import android.app.ActivityOptions;

public final class InteractionHelper {
    private InteractionHelper() {
    }

    public static void setBackgroundInteractionAllowed(ActivityOptions options, boolean allowed) {
        options.setPendingIntentBackgroundActivityStartMode(allowed ? ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED : ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_DENIED);
    }
}
