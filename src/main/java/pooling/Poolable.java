/*
 * Lets a pool reach each instance's StateVerifier to check or mark whether it is released.
 */
package pooling;

/** A pooled instance that tells whether it is released. */
public interface Poolable {
    StateVerifier getVerifier();
}
