package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;

/** Flutter engine stand-in: holds the SurfaceTexture of a registered texture. */
public class SurfaceTextureWrapper {
    public final SurfaceTexture texture;

    public SurfaceTextureWrapper(SurfaceTexture texture) {
        this.texture = texture;
    }

    public SurfaceTexture surfaceTexture() {
        return texture;
    }
}
