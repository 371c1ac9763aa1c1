/*
 * Holds the engine loader that the start-up work runs against.
 */
package flutterinit;

import common.EngineLoader;

/** The engine loader's start-up work; kind 24 of TaskRunnable has its fonts fetched early. */
public final class FlutterInitTask {
    public final EngineLoader loader;

    public FlutterInitTask(EngineLoader loader) {
        this.loader = loader;
    }
}
