package app.support;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {

    public final NotificationManager notificationManager;

    static {
        new HashSet<>();
    }

    public NotificationHelper(Context context) {
        // "notification" is the value of Context.NOTIFICATION_SERVICE, so the cast to
        // NotificationManager matches.
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }
}
