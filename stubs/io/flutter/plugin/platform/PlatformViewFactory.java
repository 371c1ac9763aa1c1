package io.flutter.plugin.platform;

import android.content.Context;

/**
 * Flutter engine stand-in: a view factory kept in the registry (n_2.b) under its view type; the
 * host calls it for each platform view it creates, with the view id and the creation arguments.
 */
public interface PlatformViewFactory {
    f_2 create(Context context, int viewId, Object args);
}
