/*
 * One-method callback through which already decoded channel replies reach their senders.
 */
package messaging;

/** Takes the decoded reply to one message sent on a channel; null when there is none. */
public interface ResultCallback {
    void reply(Object reply);
}
