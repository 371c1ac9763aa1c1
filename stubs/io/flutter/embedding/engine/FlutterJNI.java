package io.flutter.embedding.engine;

/**
 * Flutter engine stand-in: the bridge to the engine's native library, which is not loaded here.
 * It records the font manager prefetch that the engine's start asks for.
 */
public class FlutterJNI {
    public boolean fontManagerPrefetched;

    public void prefetchDefaultFontManager() {
        fontManagerPrefetched = true;
    }
}
