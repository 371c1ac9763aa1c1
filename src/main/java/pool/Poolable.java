/*
 * A group key for pooled bitmaps. Equality and the hash use size and config but ignore queue, so
 * keys tied to different queues still match the same group.
 */
package pool;

import android.graphics.Bitmap;

import java.util.Objects;
import java.util.Queue;

/** The key of a group of pooled bitmaps: byte size and config. offer() hands it back to its queue. */
public final class Poolable {
    public final int size;
    public final Bitmap.Config config;
    public final Queue queue;

    public Poolable(int size, Bitmap.Config config, Queue queue) {
        this.size = size;
        this.config = config;
        this.queue = queue;
    }

    /** Keeps up to 20 spare keys. */
    public void offer() {
        // Past 20 spare keys this key is simply dropped, which bounds the queue.
        if (queue.size() < 20) {
            queue.offer(this);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Poolable && ((Poolable) other).size == size && ((Poolable) other).config == config;
    }

    @Override
    public int hashCode() {
        return Objects.hash(size, config);
    }

    @Override
    public String toString() {
        return "[" + size + "](" + config + ")";
    }
}
