/*
 * Supplies a pool's new instances: each create call builds a fresh DigestHolder.
 */
package engine;

import cache.DigestHolder;

/** Makes the instances of a pool; kind 12 makes SHA-256 digest holders. */
public final class PoolFactory implements pooling.PoolFactory {
    public final int kind;

    public PoolFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create() {
        return new DigestHolder();
    }
}
