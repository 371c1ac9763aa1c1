/*
 * Wraps a bitmap together with a pool; get hands out the bitmap itself, not a copy, so every
 * caller shares one instance.
 */
package bitmap;

import android.graphics.Bitmap;

import engine.Resource;
import pool.BitmapPool;

/** A bitmap as a resource, with the pool it goes back to. */
public final class BitmapResource implements Resource {
    public final Bitmap bitmap;
    public final BitmapPool pool;

    public BitmapResource(Bitmap bitmap, BitmapPool pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    @Override
    public Object get() {
        return bitmap;
    }
}
