/*
 * Adapts a channel reply to one of two targets chosen by kind; every kind other than 20 takes the
 * key-event path.
 */
package replies;

import android.util.Log;

import callback.BackCallback;

import messaging.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 23 reads "handled" from the framework's answer to a key event (false when there is no
 * answer or it cannot be read) and passes it to the adapter in target. Kind 20 tells the
 * BackCallback in target.
 */
public final class ReplyAdapter implements ResultCallback {
    public final int kind;
    public final Object target;

    public ReplyAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void reply(Object reply) {
        if (kind == 20) {
            ((BackCallback) target).onHandled((Boolean) reply);
            return;
        }
        // Starting at false means that a missing reply, or one with no readable "handled" value,
        // still answers the target exactly once.
        boolean handled = false;
        if (reply != null) {
            try {
                // Expects a JSONObject; getBoolean accepts true, false or their string forms, and
                // a missing key raises the JSONException below.
                handled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((ResultCallback) target).reply(handled);
    }
}
