/*
 * Lazily created singleton that owns the shared ResourceManager; get is synchronized, so only one
 * instance is ever created.
 */
package drawables;

/** The process-wide drawable manager; lookups lock on it. */
public final class DrawableManager {
    private static DrawableManager instance;
    public final ResourceManager resourceManager = new ResourceManager();

    public static synchronized DrawableManager get() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }
}
