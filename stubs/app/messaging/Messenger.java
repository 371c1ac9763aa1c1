package app.messaging;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Flutter engine stand-in: the binary messenger between the engine side (the host, in place of the
 * Dart program) and the platform side (the plugins). Messages are routed by channel name.
 */
public class Messenger {

    /** The platform side's receiver of one channel's messages. */
    public interface Handler {
        void onMessage(ByteBuffer message, ReplyCallback reply);
    }

    public final HashMap<String, Handler> handlers = new HashMap<>();

    /** Sets the handler of a channel; null removes it. */
    public void setMessageHandler(String channel, Handler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Engine side to platform side. A channel without a handler gets the empty reply. */
    public void dispatch(String channel, ByteBuffer message, ReplyCallback reply) {
        Handler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        handler.onMessage(message, reply);
    }

    /**
     * Platform side to engine side. No Dart program runs here, so the message is answered with the
     * empty reply; a host overrides this to see what the plugins send.
     */
    public void send(String channel, ByteBuffer message, ReplyCallback reply) {
        if (reply != null) {
            reply.reply(null);
        }
    }
}
