package io.flutter.plugin.platform;

/** Flutter engine stand-in: a platform view, disposed by the host when the engine drops it. */
public interface f_2 {
    /** The view the host shows. */
    android.view.View getView();

    void dispose();
}
