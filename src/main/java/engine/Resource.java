/*
 * Exposes a loaded resource's value through a single get method.
 */
package engine;

/** A loaded resource. */
public interface Resource {
    Object get();
}
