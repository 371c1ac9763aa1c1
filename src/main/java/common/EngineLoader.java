/*
 * Holds the state for loading the engine's native side: the native bridge, the executor the
 * loading runs on, and two progress flags.
 */
package common;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.concurrent.ExecutorService;

/** Loads the engine's native side on its executor; the flags tell how far it got. */
public final class EngineLoader {
    public boolean initialized;
    public boolean initStarted;
    public FlutterJNI flutterJNI;
    public ExecutorService executorService;
}
