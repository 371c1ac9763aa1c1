/*
 * A single-method callback that takes the reply as an untyped Object.
 */
package channel;

/** Receives the reply to a message sent on a channel. */
public interface Reply {
    void reply(Object reply);
}
