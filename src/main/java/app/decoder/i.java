/*
 * Pairs a kind number with a target object, both fixed at construction.
 */
package app.decoder;

/** A factory of the given kind over a target; kind 22 makes progressive media extractors from an extractors factory. */
public final class i {
    public final int kind;
    public final Object target;

    public i(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
