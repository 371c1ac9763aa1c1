package app.messaging;

import java.util.Map;

/** Flutter engine stand-in: a method call as it arrives on a method channel. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The value under key when the arguments are a map; null without arguments. */
    public Object argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return ((Map) arguments).get(key);
        }
        // Flutter's MethodCall also reads keys from a JSONObject; this stub throws for one.
        throw new ClassCastException("Method call arguments are not a map");
    }
}
