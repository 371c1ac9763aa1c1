/*
 * Caches drawables' constant states by resource id, so later requests build drawables from the
 * cache without loading the resource again.
 */
package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/** Drawables by resource id, each loaded once and then handed out as a new copy. */
public final class ResourceManager {
    private final SparseArray<Drawable.ConstantState> states = new SparseArray<>();

    /** failIfNotKnown: a missing resource throws instead of giving null. */
    public Drawable getDrawable(Context context, int id, boolean failIfNotKnown) {
        Drawable.ConstantState state = states.get(id);
        if (state != null) {
            // Every cached hit returns a new drawable object built from the shared state.
            return state.newDrawable(context.getResources());
        }
        try {
            Drawable drawable = context.getDrawable(id);
            // A drawable without a constant state is returned but not cached, so it is loaded
            // again on the next request.
            if (drawable != null && drawable.getConstantState() != null) {
                states.put(id, drawable.getConstantState());
            }
            return drawable;
        } catch (RuntimeException exception) {
            // With the flag unset, any RuntimeException from the lookup, such as an unknown id,
            // gives null.
            if (failIfNotKnown) {
                throw exception;
            }
            return null;
        }
    }
}
