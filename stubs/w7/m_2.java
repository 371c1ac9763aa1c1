package w7;

import app.dlna.ResultChannel;
import app.messaging.CallHandler;
import app.messaging.MethodCall;

/** Flutter engine stand-in: a method-call handler under its short name r; calls reach it as a CallHandler. */
public interface m_2 extends CallHandler {
    void r(MethodCall call, ResultChannel result);

    @Override
    default void onMethodCall(MethodCall call, ResultChannel result) {
        r(call, result);
    }
}
