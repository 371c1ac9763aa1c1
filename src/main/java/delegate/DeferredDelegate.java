/*
 * Single-slot holder of pending work.
 */
package delegate;

/** Holds work put off until later; runPending runs it once. */
public final class DeferredDelegate {
    public Runnable pending;

    public static void runPending(DeferredDelegate delegate) {
        Runnable pending = delegate.pending;
        // The slot is cleared before the work runs, so a second call, or one made from inside the
        // work, finds nothing.
        delegate.pending = null;
        if (pending != null) {
            pending.run();
        }
    }
}
