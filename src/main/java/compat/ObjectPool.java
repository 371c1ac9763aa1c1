/*
 * A fixed-capacity stack of reusable objects: release pushes an object and acquire pops the one
 * released most recently. It takes no lock, so all callers must use it from one thread.
 */
package compat;

/** Keeps up to maxSize released instances for reuse. */
public final class ObjectPool {
    public final Object[] pool;
    public int size;

    public ObjectPool(int maxSize) {
        this.pool = new Object[maxSize];
    }

    /** A kept instance, or null when none is kept. */
    public Object acquire() {
        if (size == 0) {
            return null;
        }
        Object instance = pool[--size];
        // Clears the slot so the pool holds no reference to an object it has handed out.
        pool[size] = null;
        return instance;
    }

    /** Keeps the instance unless the pool is full; releasing a kept instance again is an error. */
    public boolean release(Object instance) {
        // A linear scan by identity catches a double release, so each release costs time in
        // proportion to size.
        for (int index = 0; index < size; index++) {
            if (pool[index] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        // When the pool is full the instance is dropped and false is returned; for example, with
        // maxSize 2 and two instances kept.
        if (size == pool.length) {
            return false;
        }
        pool[size++] = instance;
        return true;
    }
}
