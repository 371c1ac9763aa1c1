/*
 * Checks the native player plugin's cast and control channels through a plain Messenger, with the
 * plugin attached to the engine and then to a Robolectric activity before every test. call() sends
 * one method on the cast channel and returns whatever the reply callback stored, so it relies on
 * the handler answering before dispatch returns. PlayerRegistry.sessions is static, which is why
 * the last test detaches from the engine and checks that the registry is emptied.
 */
package app.nativeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.codec.CallError;
import app.engine.EngineBinding;
import app.messaging.MethodCall;
import app.messaging.Messenger;
import app.messaging.StandardCodec;

import com.fenlalor.tv.ScreenActivity;

import e9.s_2;

import io.flutter.embedding.engine.renderer.k_2;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativePlayerPluginTest {
    final Messenger messenger = new Messenger();
    final EngineBinding binding = new EngineBinding(RuntimeEnvironment.getApplication(), messenger, new k_2(), null);
    final NativePlayerPlugin plugin = new NativePlayerPlugin();
    Activity activity;

    @Before
    public void attach() {
        plugin.onAttachedToEngine(binding);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onAttachedToActivity(new s_2(activity));
    }

    Object call(String method, Object arguments) {
        // The reply starts as "unanswered", so a handler that never replies can be told apart from
        // one that replies null ("none") or with an error.
        Object[] reply = {"unanswered"};
        messenger.dispatch("ark_native_player/cast",
                StandardCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), r -> {
                    try {
                        reply[0] = r == null ? "none" : StandardCodec.INSTANCE.decodeEnvelope((ByteBuffer) r);
                    } catch (CallError e) {
                        reply[0] = e;
                    }
                });
        return reply[0];
    }

    static Map<String, Object> cast(String url) {
        return Map.of("url", url, "title", "Film");
    }

    @Test
    public void castChannelAnswersAndStartsTheDlnaScreen() {
        // discoverDevices is expected to list exactly one device, of type DLNA.
        List devices = (List) call("discoverDevices", null);
        assertEquals(1, devices.size());
        assertEquals("DLNA", ((Map) devices.get(0)).get("type"));

        // A successful start replies null and starts ScreenActivity from the attached activity,
        // with the title passed as the "name" extra and the url as "url".
        assertNull(call("start", cast("http://127.0.0.1/film.m3u8")));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Film", started.getStringExtra("name"));
        assertEquals("http://127.0.0.1/film.m3u8", started.getStringExtra("url"));

        assertNull(call("stop", null));
        // No handler answers pause on this channel, so the reply is null and call turns it into
        // "none".
        assertEquals("none", call("pause", null));
    }

    @Test
    public void startRejectsBlankUrlAndMissingActivity() {
        // A url made only of a space counts as blank and is refused with bad_args.
        assertEquals("bad_args", ((CallError) call("start", cast(" "))).code);
        plugin.onDetachedFromActivity();
        // With no activity attached, even a valid url is refused with cast_unavailable and its
        // fixed message, and nothing is started.
        CallError error = (CallError) call("start", cast("http://127.0.0.1/film.m3u8"));
        assertEquals("cast_unavailable", error.code);
        assertEquals("Activity not attached", error.getMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void engineDetachClearsBothChannelsAndReleasesSessions() {
        // The reply is ignored; only the session that create leaves in PlayerRegistry matters
        // here.
        messenger.dispatch("ark_native_player/control",
                StandardCodec.INSTANCE.encodeMethodCall(new MethodCall("create", null)), r -> { });
        NativePlayerSession session = PlayerRegistry.sessions.values().iterator().next();
        plugin.onDetachedFromEngine(binding);
        assertTrue(session.released);
        assertTrue(PlayerRegistry.sessions.isEmpty());
        assertTrue(messenger.handlers.isEmpty());
        assertNull(plugin.castChannel);
        assertNull(plugin.controlChannel);
    }
}
