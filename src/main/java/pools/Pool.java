/*
 * Pool contract; release answers with a boolean whose meaning each implementation defines.
 */
package pools;

/** Hands out instances and takes them back. */
public interface Pool {
    Object acquire();

    boolean release(Object instance);
}
