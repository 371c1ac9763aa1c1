/*
 * Static factory that assembles a v0_2 pool from the given factory, a kind-13 ResetPolicy and an
 * ObjectPool bounded by maxSize; each call builds a separate pool.
 */
package pools;

import androidx.lifecycle.v0_2;

import compat.ObjectPool;

import factory.ResetPolicy;

import pooling.PoolFactory;

/** Makes thread-safe object pools. */
public final class SizeTracker {
    /**
     * A pool (kind 13 reset: instances are kept as they are) of up to maxSize instances that the
     * factory makes when none is kept.
     */
    public static v0_2 create(int maxSize, PoolFactory factory) {
        return new v0_2(factory, new ResetPolicy(13), new ObjectPool(maxSize), 0, false);
    }
}
