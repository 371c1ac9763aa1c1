package app.messaging;

import app.dlna.ResultChannel;

/** Flutter engine stand-in: takes the calls of a method channel; each is answered once through its result. */
public interface CallHandler {
    void onMethodCall(MethodCall call, ResultChannel result);
}
