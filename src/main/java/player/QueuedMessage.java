/*
 * Carries one typed payload to a target. markProcessed wakes every thread waiting on this object's
 * monitor. delivered is ORed in, so once true it stays true even if a later call passes false.
 */
package player;

/** A message for a target, delivered on another thread; senders can wait until it is processed. */
public final class QueuedMessage {
    public boolean delivered;
    public final Object payload;
    public boolean processed;
    public final MessageTarget target;
    public final int type;

    public QueuedMessage(MessageTarget target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void markProcessed(boolean isDelivered) {
        this.delivered |= isDelivered;
        this.processed = true;
        notifyAll();
    }
}
