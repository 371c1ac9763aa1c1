package io.flutter.plugin.platform;

import java.util.HashMap;

/** Flutter engine stand-in: the platform-view registry, view factories by view type (b). */
public class n_2 {
    public final HashMap<String, Object> b = new HashMap<>();
}
