/*
 * A value source with no inputs, read through get.
 */
package function;

/** Supplies a value. */
public interface Supplier {
    Object get();
}
