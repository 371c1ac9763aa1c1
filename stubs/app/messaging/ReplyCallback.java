package app.messaging;

/** Flutter engine stand-in: takes the reply to one message, an encoded ByteBuffer; null is the empty reply. */
public interface ReplyCallback {
    void reply(Object reply);
}
