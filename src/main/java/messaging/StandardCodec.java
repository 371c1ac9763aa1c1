/*
 * Turns values, method calls and reply envelopes into direct UTF-8 JSON byte buffers and back.
 * Every encode path ends in encodeMessage and every decode path starts in decodeMessage, so the
 * call and envelope formats are plain JSON shapes layered on one text encoding. The codec keeps no
 * state, and INSTANCE is shared by all callers.
 */
package messaging;

import app.codec.CallError;
import app.codec.MethodCodec;
import app.messaging.MethodCall;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The JSON codec of the system channels: a value is its JSON text in UTF-8, a method call the object
 * {"method", "args"}, a success envelope [result] and an error envelope [code, message, details].
 */
public final class StandardCodec implements MethodCodec {
    public static final StandardCodec INSTANCE = new StandardCodec();

    public ByteBuffer encodeMessage(Object value) {
        // A null value encodes as no buffer at all rather than the text null.
        if (value == null) {
            return null;
        }
        // wrap turns maps, collections, arrays and boxed primitives into their JSON counterparts;
        // a bare string stays a String, so the next line quotes it, e.g. hi becomes "hi", four
        // bytes.
        Object wrapped = JSONObject.wrap(value);
        byte[] bytes = (wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped)).getBytes(StandardCharsets.UTF_8);
        // The direct buffer is sized to the exact byte count; flip sets the limit to that count
        // and the position to 0 so readers see the whole message.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }

    /** JSON null comes back as null. */
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Reads from byte 0 up to the limit on a duplicate, so the caller's position is left as it
        // was and a partly read buffer is still decoded whole.
        ByteBuffer copy = message.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        try {
            Object value = new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            // Malformed text surfaces as an unchecked IllegalArgumentException with the
            // JSONException as its cause.
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        try {
            JSONObject object = new JSONObject();
            object.put("method", call.method);
            // wrap turns null arguments into JSONObject.NULL, so "args" is always present;
            // decodeMethodCall turns it back into null.
            object.put("args", JSONObject.wrap(call.arguments));
            return encodeMessage(object);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object decoded = decodeMessage(message);
        // A message that is not a JSON object, such as an array or a bare number, is not a method
        // call.
        if (!(decoded instanceof JSONObject)) {
            throw new IllegalArgumentException("Invalid method call: " + decoded);
        }
        JSONObject object = (JSONObject) decoded;
        Object arguments = object.opt("args");
        // optString yields an empty method name when "method" is missing.
        return new MethodCall(object.optString("method"), arguments == JSONObject.NULL ? null : arguments);
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        // A one-element array marks success; decodeEnvelope relies on that length.
        return encodeMessage(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeError(String code, String message, Object details) {
        // Three elements mark an error, e.g. ["E1", "bad input", null] for an error without
        // details.
        return encodeMessage(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        // Expects a non-null buffer holding a JSON array: a null buffer decodes to null and fails
        // at length(), and any other JSON value fails the cast.
        JSONArray array = (JSONArray) decodeMessage(envelope);
        if (array.length() == 1) {
            return array.isNull(0) ? null : array.opt(0);
        }
        // Any length other than 1 is read as an error: the code comes from index 0, a JSON null
        // message or details become null, and the CallError is thrown rather than returned.
        throw new CallError(array.optString(0), array.isNull(1) ? null : array.optString(1), array.isNull(2) ? null : array.opt(2));
    }
}
