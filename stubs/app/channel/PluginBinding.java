package app.channel;

import android.util.Log;

import androidx.fragment.app.v0_2;

import app.dlna.ResultChannel;
import app.messaging.CallHandler;
import app.messaging.Messenger;
import app.messaging.ReplyCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

/**
 * Flutter engine stand-in: the receiver a method channel sets on its messenger. It decodes each
 * call and hands it to the handler with a result that replies through the channel's codec.
 */
public final class PluginBinding implements Messenger.Handler {
    public final v0_2 channel;
    public final CallHandler handler;

    public PluginBinding(v0_2 channel, CallHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, ReplyCallback reply) {
        try {
            handler.onMethodCall(channel.d.decodeMethodCall(message), new ResultChannel(this, 2, reply));
        } catch (RuntimeException e) {
            // A handler that throws answers its call with an error carrying the stack trace.
            Log.e("MethodChannel#" + channel.name, "Failed to handle method call", e);
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            // The trace goes into the error's details; Flutter's MethodChannel sends null details
            // and puts the trace in a separate stacktrace field of the envelope.
            reply.reply(channel.d.encodeError("error", e.getMessage(), trace.toString()));
        }
    }
}
