/*
 * Stores the kind number that selects how a pooled instance is reset.
 */
package factory;

/** How a pooled instance is reset on release: kind 13 leaves it as it is, others clear it as a List. */
public final class ResetPolicy {
    public final int kind;

    public ResetPolicy(int kind) {
        this.kind = kind;
    }
}
