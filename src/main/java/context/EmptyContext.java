/*
 * Singleton marker context; the private constructor keeps INSTANCE the only instance.
 */
package context;

/** A task context that holds nothing, so failures in it go to the thread's own handler. */
public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }
}
