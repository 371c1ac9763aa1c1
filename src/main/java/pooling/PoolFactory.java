/*
 * Single-method factory; the pool calls create whenever it has no kept instance to hand out.
 */
package pooling;

/** Makes a new instance when the pool has none. */
public interface PoolFactory {
    Object create();
}
