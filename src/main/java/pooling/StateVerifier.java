/*
 * released is volatile, so a write on one thread is seen by reads on others.
 */
package pooling;

/** Whether a pooled instance is back in its pool. */
public final class StateVerifier {
    public volatile boolean released;
}
