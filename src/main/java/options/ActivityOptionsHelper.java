/*
 * A static helper that switches on identity sharing in the ActivityOptions passed in, changing
 * that object in place.
 */
package options;

import android.app.ActivityOptions;

public final class ActivityOptionsHelper {
    private ActivityOptionsHelper() {
    }

    /** Lets the started activity see who started it. */
    public static void setShareIdentity(ActivityOptions options) {
        options.setShareIdentityEnabled(true);
    }
}
