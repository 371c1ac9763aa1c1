/*
 * Wraps a drawable with a kind number; get returns the same drawable on each call, so callers
 * share its state.
 */
package bitmap;

import android.graphics.drawable.Drawable;

import engine.Resource;

/** A decoded drawable as a resource; kind 2 holds an animated image. */
public final class DrawableWrapper implements Resource {
    public final int kind;
    public final Drawable drawable;

    public DrawableWrapper(int kind, Drawable drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }

    @Override
    public Object get() {
        return drawable;
    }
}
