/*
 * Abstract, so each bound method gets its own subclass; receiver is the only state those
 * subclasses inherit.
 */
package runtime;

/**
 * A reference to a method bound to its receiver. Only the receiver is kept; the arity, owner,
 * name, signature and flags describe the method for reflection, which is not supported here.
 */
public abstract class BoundFunctionReference {
    public final Object receiver;

    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        this.receiver = receiver;
    }
}
