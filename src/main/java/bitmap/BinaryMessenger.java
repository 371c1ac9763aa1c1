/*
 * Sends values on one named channel. send encodes the message with StandardCodec and hands the
 * bytes to the messenger under the channel name. When a reply callback is given, the answer bytes
 * are decoded before they are passed to it.
 */
package bitmap;

import app.messaging.Messenger;
import app.messaging.ReplyCallback;

import java.nio.ByteBuffer;

import java.util.concurrent.ConcurrentLinkedQueue;

import messaging.ResultCallback;
import messaging.StandardCodec;

/**
 * A message channel on the engine's messenger whose values travel as JSON. queue keeps the
 * configurations sent on it that the framework has not answered yet.
 */
public final class BinaryMessenger {
    public final Messenger messenger;
    public final String name;
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();

    public BinaryMessenger(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** reply, when given, gets the decoded answer. */
    public void send(Object message, ResultCallback reply) {
        // With no reply callback the messenger gets null, so no answer is decoded.
        ReplyCallback decoding = reply == null ? null : bytes -> reply.reply(StandardCodec.INSTANCE.decodeMessage((ByteBuffer) bytes));
        messenger.send(name, StandardCodec.INSTANCE.encodeMessage(message), decoding);
    }
}
