/*
 * Drives a BackPressTarget view through a fake messenger that answers both key channels from the
 * handled flag. It then checks how often the view's dispatchKeyEvent is entered and which pressed
 * keys the keyboard channel reports.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;
import android.view.KeyEvent;
import app.messaging.Messenger;
import app.messaging.MethodCall;
import app.messaging.ReplyCallback;
import app.messaging.StandardCodec;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import keyboard.BackPressTarget;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardManagerTest {
    /**
     * Channel names, one per send call, in send order.
     */
    final List<String> sent = new ArrayList<>();
    /** The framework side: it handles key events only when handled is set. */
    boolean handled;
    /**
     * Each reply is given inside send itself, before send returns.
     */
    final Messenger messenger = new Messenger() {
        @Override
        public void send(String channel, ByteBuffer message, ReplyCallback reply) {
            sent.add(channel);
            // flutter/keydata gets a one-byte answer, 1 when handled and 0 otherwise. Every other
            // channel gets a StandardCodec map with a handled entry.
            reply.reply(channel.equals("flutter/keydata") ? ByteBuffer.wrap(new byte[] {(byte) (handled ? 1 : 0)})
                    : messaging.StandardCodec.INSTANCE.encodeMessage(new JSONObject(Collections.singletonMap("handled", handled))));
        }
    };
    /**
     * Counts every entry into dispatchKeyEvent, including the redispatch of an unhandled event.
     */
    int dispatched;
    final BackPressTarget view = new BackPressTarget(RuntimeEnvironment.getApplication(), messenger) {
        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            dispatched++;
            return super.dispatchKeyEvent(event);
        }
    };

    @Test
    public void unhandledEventsAreRedispatchedOnceAndKeyStateIsKept() {
        // Scan code 30 with KEYCODE_A; the keyboard state is keyed by that scan code, as the later
        // lookup with 30L shows.
        view.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0, 0, 30));
        assertTrue(sent.contains("flutter/keydata"));
        assertTrue(sent.contains("flutter/keyevent"));
        // Both responders left it unhandled: it came back to the root view once and went through.
        assertEquals(2, dispatched);

        Object[] state = new Object[1];
        // Dispatching on the messenger plays the framework's query. The encoded reply reaches the
        // callback and is decoded into state[0].
        messenger.dispatch("flutter/keyboard", StandardCodec.INSTANCE.encodeMethodCall(new MethodCall("getKeyboardState", null)),
                reply -> state[0] = StandardCodec.INSTANCE.decodeEnvelope((ByteBuffer) reply));
        // The down event is still recorded as pressed even though no responder handled it.
        assertEquals(((Number) ((Map<?, ?>) state[0]).get(30L)).intValue(), KeyEvent.KEYCODE_A);

        // With handled set, the key-up is consumed and not redispatched, so the count rises by
        // one, from 2 to 3.
        handled = true;
        view.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0, 0, 0, 30));
        assertEquals(3, dispatched);
    }
}
