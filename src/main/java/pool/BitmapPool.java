/*
 * Pools mutable bitmaps under Poolable keys that compare only byte size and config. For example, a
 * 100×100 and a 50×200 ARGB_8888 bitmap, both 40000 bytes, share a group. keys is the queue that
 * spare keys go back to.
 */
package pool;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

import app.bridge.DelegateWrapper;

/** Keeps mutable bitmaps for reuse, grouped by byte size and config. */
public final class BitmapPool {
    public final DelegateWrapper groups = new DelegateWrapper(7);
    /** Keys handed back by the groups. */
    public final ArrayDeque keys = new ArrayDeque();

    /** An immutable bitmap cannot be reused and is recycled instead. */
    public void put(Bitmap bitmap) {
        if (!bitmap.isMutable()) {
            bitmap.recycle();
            return;
        }
        groups.putEntry(new Poolable(bitmap.getAllocationByteCount(), bitmap.getConfig(), keys), bitmap);
    }
}
