/*
 * Tests DelegateWrapper in its several constructions against a Messenger: channel set-ups that
 * register handlers, the static decoders for SystemChrome arguments, the key event round trip, the
 * keyboard state query and the settings reply. call dispatches an encoded method call and decodes
 * the reply, so an error reply surfaces as a thrown CallError.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import app.codec.CallError;
import app.messaging.Messenger;
import app.messaging.MethodCall;
import app.messaging.ReplyCallback;
import bitmap.BinaryMessenger;
import channels.ChannelBinding;
import channels.ConfigGeneration;
import channels.KeyboardChannel;
import channels.SystemOverlay;
import keyboard.Element;
import keyboard.EmbedderResponder;
import messaging.StandardCodec;
import platform.SystemChromeStyle;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DelegateWrapperChannelsTest {
    /**
     * The handler must answer before dispatch returns; otherwise reply[0] is still null when
     * decoded.
     */
    private static Object call(Messenger messenger, String channel, app.codec.MethodCodec codec, String method, Object arguments) {
        Object[] reply = new Object[1];
        messenger.dispatch(channel, codec.encodeMethodCall(new MethodCall(method, arguments)), r -> reply[0] = r);
        return codec.decodeEnvelope((ByteBuffer) reply[0]);
    }

    @Test
    public void channelSetUpsRegisterAndPlatformCallsAreDecoded() throws Exception {
        Messenger messenger = new Messenger();
        // Kinds 25, 26, 27 and 7 each set up a channel, and the PackageManager constructor below
        // adds one more, five names in all.
        for (int kind : new int[]{25, 26, 27, 7}) {
            new DelegateWrapper(messenger, kind);
        }
        new DelegateWrapper(messenger, RuntimeEnvironment.getApplication().getPackageManager());
        assertTrue(messenger.handlers.keySet().containsAll(Arrays.asList("flutter/platform", "flutter/platform_views", "flutter/platform_views_2", "flutter/localization", "flutter/processtext")));
        // A known orientation list decodes, and the platform answers null.
        assertNull(call(messenger, "flutter/platform", StandardCodec.INSTANCE, "SystemChrome.setPreferredOrientations", new JSONArray("[\"DeviceOrientation.portraitUp\"]")));
        // An unknown overlay name makes the call answer with an error, which decodeEnvelope throws
        // as CallError.
        assertThrows(CallError.class, () -> call(messenger, "flutter/platform", StandardCodec.INSTANCE, "SystemChrome.setEnabledSystemUIOverlays", new JSONArray("[\"SystemUiOverlay.left\"]")));
    }

    @Test
    public void decodersMapNamesAndRejectUnknownOnes() throws Exception {
        // An empty orientation list decodes to -1.
        assertEquals(-1, DelegateWrapper.decodePreferredOrientations(null, new JSONArray()));
        // Landscape left together with portrait up gives 0.
        assertEquals(0, DelegateWrapper.decodePreferredOrientations(null, new JSONArray("[\"DeviceOrientation.landscapeLeft\",\"DeviceOrientation.portraitUp\"]")));
        // An unknown name throws NoSuchFieldException even after a valid one; it is not skipped.
        assertThrows(NoSuchFieldException.class, () -> DelegateWrapper.decodePreferredOrientations(null, new JSONArray("[\"DeviceOrientation.portraitUp\",\"DeviceOrientation.up\"]")));
        // Overlays decode in the order given.
        assertEquals(Arrays.asList(SystemOverlay.BOTTOM_OVERLAYS, SystemOverlay.TOP_OVERLAYS), DelegateWrapper.decodeSystemUiOverlays(null, new JSONArray("[\"SystemUiOverlay.bottom\",\"SystemUiOverlay.top\"]")));
        // Immersive mode decodes to 2.
        assertEquals(2, DelegateWrapper.decodeSystemUiMode(null, "SystemUiMode.immersive"));
        SystemChromeStyle style = DelegateWrapper.decodeSystemChromeStyle(null, new JSONObject("{\"systemNavigationBarIconBrightness\":\"Brightness.dark\"}"));
        // Brightness.dark for the navigation bar icons decodes to 2.
        assertEquals(2, style.systemNavigationBarIconBrightness);
    }

    @Test
    public void keyEventIsSentAndTheFrameworkAnswerReachesTheCallback() throws Exception {
        Object[] sent = new Object[2];
        // Records the channel and the decoded message, then answers handled true before send
        // returns.
        Messenger messenger = new Messenger() {
            @Override
            public void send(String channel, ByteBuffer message, ReplyCallback reply) {
                sent[0] = channel;
                sent[1] = StandardCodec.INSTANCE.decodeMessage(message);
                reply.reply(StandardCodec.INSTANCE.encodeMessage(Map.of("handled", true)));
            }
        };
        // Built from a ChannelBinding, the wrapper acts as a key event responder.
        DelegateWrapper responder = new DelegateWrapper(new ChannelBinding(messenger));
        Boolean[] handled = new Boolean[1];
        responder.handleEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A), h -> handled[0] = h);
        assertEquals("flutter/keyevent", sent[0]);
        // A key-up of A goes out as type keyup with character a, and the framework's handled true
        // reaches the callback.
        assertEquals("keyup", ((JSONObject) sent[1]).getString("type"));
        assertEquals("a", ((JSONObject) sent[1]).getString("character"));
        assertTrue(handled[0]);
    }

    @Test
    public void keyboardStateComesFromTheFirstResponder() throws Exception {
        Messenger messenger = new Messenger();
        KeyboardChannel channel = new KeyboardChannel(messenger);
        app.messaging.StandardCodec codec = app.messaging.StandardCodec.INSTANCE;
        // With no handler target set, the state is an empty map.
        assertEquals(Map.of(), call(messenger, "flutter/keyboard", codec, "getKeyboardState", null));
        EmbedderResponder embedder = new EmbedderResponder(messenger);
        // Kind 22 with the embedder as its only responder becomes the keyboard channel's target.
        androidx.lifecycle.v0_2 manager = new androidx.lifecycle.v0_2(22);
        manager.primary = new Element[]{embedder};
        channel.handler.target = manager;
        // Pressing A with scan code 30 through the embedder records it. The channel then reports
        // 30 mapped to KEYCODE_A, both as longs.
        embedder.handleEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0, 0, 30), h -> { });
        assertEquals(Map.of(30L, (long) KeyEvent.KEYCODE_A), call(messenger, "flutter/keyboard", codec, "getKeyboardState", null));
    }

    @Test
    public void settingsReplyDropsTheAnsweredGeneration() {
        // The settings channel keeps a queue of configuration generations waiting for replies.
        BinaryMessenger settings = new BinaryMessenger(new Messenger(), "flutter/settings");
        ConfigGeneration first = new ConfigGeneration(1);
        settings.queue.add(first);
        // Kind 3 for the first generation: its reply, even a null one, removes that generation
        // from the queue.
        new DelegateWrapper(first, settings, 3, false).reply(null);
        assertTrue(settings.queue.isEmpty());
    }
}
