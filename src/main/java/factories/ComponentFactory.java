/*
 * Stores the kind number that picks a component set.
 */
package factories;

/** Makes the engine's components; kind picks which set. */
public final class ComponentFactory {
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }
}
