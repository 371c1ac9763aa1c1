/*
 * An action run against the listener passed to invoke.
 */
package util;

/** An event delivered to one listener. */
public interface ListenerEvent {
    void invoke(Object listener);
}
