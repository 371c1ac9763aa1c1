package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;

/** Flutter engine stand-in: a registered texture, its id (a) and its SurfaceTexture (b). */
public class h_2 {
    public final k_2 registry;
    public final long a;
    public final SurfaceTextureWrapper b;

    public h_2(k_2 registry, long id) {
        this.registry = registry;
        this.a = id;
        this.b = new SurfaceTextureWrapper(new SurfaceTexture((int) id));
    }

    /** Unregisters the texture and releases its SurfaceTexture. */
    public void release() {
        if (registry.textures.remove(a) != null) {
            b.surfaceTexture().release();
        }
    }
}
