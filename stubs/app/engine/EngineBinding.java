package app.engine;

import android.content.Context;

import app.messaging.Messenger;

import io.flutter.embedding.engine.renderer.k_2;
import io.flutter.plugin.platform.n_2;

/** Flutter engine stand-in: what the engine hands a plugin that it attaches. */
public final class EngineBinding {
    /**
     * Fields stand in for Flutter's getters; engine and assets are absent.
     */
    public final Context applicationContext;
    public final Messenger messenger;
    public final k_2 textureRegistry;
    public final n_2 viewRegistry;

    public EngineBinding(Context applicationContext, Messenger messenger, k_2 textureRegistry, n_2 viewRegistry) {
        this.applicationContext = applicationContext;
        this.messenger = messenger;
        this.textureRegistry = textureRegistry;
        this.viewRegistry = viewRegistry;
    }
}
