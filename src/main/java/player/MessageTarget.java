/*
 * Receiver of queued messages by integer type; failures surface as the checked PlayerException.
 */
package player;

/** Handles the messages that a QueuedMessage carries. */
public interface MessageTarget {
    void handleMessage(int type, Object payload) throws PlayerException;
}
