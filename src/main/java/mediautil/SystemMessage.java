/*
 * Holds one Message; sending clears the field, so the wrapper needs a new message before it can
 * send again.
 */
package mediautil;

import android.os.Message;

/** A message obtained for a HandlerWrapper's handler; sent once. */
public final class SystemMessage {
    public Message message;

    public void sendToTarget() {
        this.message.sendToTarget();
        this.message = null;
    }
}
