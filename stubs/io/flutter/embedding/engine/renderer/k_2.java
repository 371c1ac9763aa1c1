package io.flutter.embedding.engine.renderer;

import java.util.HashMap;

/** Flutter engine stand-in: the texture registry; each entry draws into a SurfaceTexture of its own. */
public class k_2 {
    public final HashMap<Long, h_2> textures = new HashMap<>();
    public long nextId;

    /** Registers a new texture under the next id. */
    public h_2 e() {
        h_2 entry = new h_2(this, nextId++);
        textures.put(entry.a, entry);
        return entry;
    }
}
