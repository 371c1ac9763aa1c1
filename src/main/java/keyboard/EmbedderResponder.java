/*
 * Forwards key down and up events to the framework over a message channel and tracks which
 * physical keys are held. Other actions are answered as unhandled at once, and nothing is sent for
 * them. The callback is answered asynchronously, from the reply handler.
 */
package keyboard;

import android.view.KeyEvent;

import app.messaging.Messenger;

import callback.BackCallback;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Sends each key down and up to the framework on flutter/keydata (type, physical key = scan
 * code, logical key = key code, little-endian longs) and keeps which keys are down. The framework
 * handled the event when it answers a first byte of 1.
 */
public final class EmbedderResponder extends StateEntry {
    public final Messenger messenger;

    public EmbedderResponder(Messenger messenger) {
        this.messenger = messenger;
    }

    @Override
    public void handleEvent(KeyEvent event, BackCallback callback) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            callback.onHandled(false);
            return;
        }
        long physical = event.getScanCode();
        long logical = event.getKeyCode();
        if (action == KeyEvent.ACTION_DOWN) {
            // Keyed by scan code, so a second down of the same key replaces its logical key.
            pressedKeys.put(physical, logical);
        } else {
            // An up for a key that was not recorded removes nothing.
            pressedKeys.remove(physical);
        }
        ByteBuffer message = ByteBuffer.allocateDirect(24).order(ByteOrder.LITTLE_ENDIAN);
        // rewind puts the position back to 0, so all 24 bytes are sent.
        message.putLong(action).putLong(physical).putLong(logical).rewind();
        // A null, non-ByteBuffer or empty reply counts as unhandled.
        messenger.send("flutter/keydata", message, reply -> callback.onHandled(reply instanceof ByteBuffer && ((ByteBuffer) reply).capacity() > 0 && ((ByteBuffer) reply).get(0) == 1));
    }
}
