/*
 * A callable with no arguments whose result invoke returns.
 */
package functions;

/** A function of no arguments. */
public interface NoArgFunction {
    Object invoke();
}
