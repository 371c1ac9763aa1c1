package androidx.fragment.app;

import app.channel.PluginBinding;
import app.codec.MethodCodec;
import app.messaging.CallHandler;
import app.messaging.MethodCall;
import app.messaging.Messenger;
import app.messaging.ReplyCallback;
import app.messaging.StandardCodec;

/**
 * Flutter engine stand-in: a named method channel on a binary messenger, encoding with its codec
 * (d).
 */
public class v0_2 {
    public final Messenger messenger;
    public final String name;
    public final MethodCodec d;

    public v0_2(Messenger messenger, String name) {
        this(messenger, name, StandardCodec.INSTANCE, null);
    }

    public v0_2(Messenger messenger, String name, MethodCodec codec) {
        this(messenger, name, codec, null);
    }

    /** The task queue is not used: calls arrive on the messenger's thread. */
    public v0_2(Messenger messenger, String name, MethodCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.d = codec;
    }

    /** The emoji font's typeface and metadata, when this holds a loaded emoji font (TaskRunnable kind 25). */
    public java.nio.ByteBuffer metadata;
    public android.graphics.Typeface typeface;

    public v0_2(android.graphics.Typeface typeface, java.nio.ByteBuffer metadata) {
        this(null, null, null, null);
        this.typeface = typeface;
        this.metadata = metadata;
    }

    /** Sets the handler of this channel's calls; null removes it. */
    public void R(CallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new PluginBinding(this, handler));
    }

    /** Sends a method call to the engine side; callback, when given, gets the encoded reply. */
    public void F(String method, Object arguments, ReplyCallback callback) {
        // Unlike Flutter's MethodChannel.invokeMethod, whose result callback gets the reply
        // already decoded into success, error or not implemented, this callback gets the raw reply
        // bytes.
        messenger.send(name, d.encodeMethodCall(new MethodCall(method, arguments)), callback);
    }
}
