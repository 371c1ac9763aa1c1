/*
 * Dispatches method calls by channel kind, decoding only the platform channel's system chrome
 * calls.
 */
package text;

import app.bridge.DelegateWrapper;
import app.dlna.ResultChannel;
import app.messaging.CallHandler;
import app.messaging.MethodCall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the calls of one system channel for the object that set it up (target). Kind 10 is the
 * platform channel: its system chrome calls are decoded and accepted, and a name or value it
 * cannot decode is answered with an error. The handlers of the other channels (7 localization,
 * 11 and 12 platform views, 13 process text) belong to the engine, so those calls, like any
 * other platform call, are answered as not implemented. On the keyboard channel, target is the
 * keyboard manager.
 */
public final class MethodHandler implements CallHandler {
    public final int kind;
    public Object target;

    public MethodHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMethodCall(MethodCall call, ResultChannel result) {
        // Every call on a channel other than 10 gets notImplemented, and nothing else runs.
        if (kind != 10) {
            result.notImplemented();
            return;
        }
        // This cast holds only for kind 10, whose target is the platform channel wrapper.
        DelegateWrapper channel = (DelegateWrapper) target;
        try {
            // Arguments are cast to the type each method carries. An unknown method name answers
            // notImplemented and returns before the success reply.
            switch (call.method) {
                case "SystemChrome.setPreferredOrientations":
                    DelegateWrapper.decodePreferredOrientations(channel, (JSONArray) call.arguments);
                    break;
                case "SystemChrome.setEnabledSystemUIOverlays":
                    DelegateWrapper.decodeSystemUiOverlays(channel, (JSONArray) call.arguments);
                    break;
                case "SystemChrome.setEnabledSystemUIMode":
                    DelegateWrapper.decodeSystemUiMode(channel, (String) call.arguments);
                    break;
                case "SystemChrome.setSystemUIOverlayStyle":
                    DelegateWrapper.decodeSystemChromeStyle(channel, (JSONObject) call.arguments);
                    break;
                default:
                    result.notImplemented();
                    return;
            }
        } catch (JSONException | NoSuchFieldException e) {
            result.error("error", e.getMessage(), null);
            return;
        }
        // This is reached only after one of the four decodes has finished, so a handled call is
        // answered once.
        result.success(null);
    }
}
