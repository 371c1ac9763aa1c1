package app.codec;

import app.messaging.MethodCall;

import java.nio.ByteBuffer;

/** Flutter engine stand-in: encodes method calls and their result envelopes. */
public interface MethodCodec {
    ByteBuffer encodeMethodCall(MethodCall call);

    MethodCall decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccess(Object result);

    ByteBuffer encodeError(String code, String message, Object details);

    /** The result of a success envelope; an error envelope throws a CallError. */
    Object decodeEnvelope(ByteBuffer envelope);
}
