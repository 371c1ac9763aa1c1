package app.engine;

/** Flutter engine stand-in: a plugin that the engine attaches and detaches. */
public interface EnginePlugin {
    void onAttachedToEngine(EngineBinding binding);

    void onDetachedFromEngine(EngineBinding binding);
}
