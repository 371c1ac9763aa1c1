/*
 * Drives the player plugin's platform views end to end under Robolectric, with a messenger that
 * records what the views send. Before each test the plugin is attached, which puts the view
 * factory into the registry; createView builds a view for a controller id from that factory. call
 * then dispatches encoded method calls to the view's own channel and returns the decoded reply,
 * and lastEvent reads the newest recorded event after checking which view's channel it went out
 * on. Views built for the same controller id share one PlayerSession, kept in the static
 * PlayerSessionRegistry.sessions map until a dispose call removes it.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.engine.EngineBinding;
import app.messaging.Messenger;
import app.messaging.MethodCall;
import app.messaging.ReplyCallback;
import app.messaging.StandardCodec;

import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.f_2;
import io.flutter.plugin.platform.n_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerPlatformViewTest {
    /** Each event the views send, with its channel. */
    final List<Object[]> events = new ArrayList<>();
    /**
     * Only send is overridden: each outgoing call is recorded as its channel plus decoded
     * arguments and never delivered, and its reply callback is never run. dispatch, which call
     * uses, is inherited unchanged.
     */
    final Messenger messenger = new Messenger() {
        @Override
        public void send(String channel, ByteBuffer message, ReplyCallback reply) {
            events.add(new Object[]{channel, StandardCodec.INSTANCE.decodeMethodCall(message).arguments});
        }
    };
    /**
     * createView reads its field b as a map from view type to factory.
     */
    final n_2 registry = new n_2();

    @Before
    public void attach() {
        // This runs before every test, but the sessions map is static and outlives each plugin, so
        // the two tests use different controller ids, 7 and 3.
        new TencentPlayerPlugin().onAttachedToEngine(new EngineBinding(RuntimeEnvironment.getApplication(), messenger, null, registry));
    }

    f_2 createView(int id, int controllerId) {
        Map<String, Object> args = new HashMap<>();
        args.put("controllerId", controllerId);
        return ((PlatformViewFactory) registry.b.get("ark_tencent_player/view")).create(RuntimeEnvironment.getApplication(), id, args);
    }

    Object call(int id, String method, String key, Object value) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put(key, value);
        // The slot starts as "unanswered" and is returned right after dispatch, so a reply that
        // comes later is never seen. A null reply becomes "none", while a success envelope decodes
        // to its value, which is null for every known method here.
        Object[] reply = {"unanswered"};
        messenger.dispatch("ark_tencent_player/view_" + id,
                StandardCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)),
                r -> reply[0] = r == null ? "none" : StandardCodec.INSTANCE.decodeEnvelope((ByteBuffer) r));
        return reply[0];
    }

    /** The last event: its channel must be the given view's. */
    Map lastEvent(int id) {
        Object[] last = events.get(events.size() - 1);
        assertEquals("ark_tencent_player/view_" + id, last[0]);
        return (Map) last[1];
    }

    @Test
    public void viewsShareTheControllersSessionUntilDisposeIsCalled() {
        f_2 first = createView(1, 7);
        FrameLayout container = (FrameLayout) first.getView();
        assertTrue(container.getChildAt(0) instanceof TXCloudVideoView);
        // Creating a view sends a progress event at once.
        assertEquals("progress", lastEvent(1).get("type"));
        PlayerSession session = PlayerSessionRegistry.sessions.get(7);

        // A requested speed of 5.0 is stored as rate 3.0.
        assertNull(call(1, "setPlaybackSpeed", "speed", 5.0));
        assertEquals(3.0f, session.player.rate, 0);
        assertNull(call(1, "setVolume", "volume", 0.456));
        // The fraction is scaled to 0 to 100 and rounded: 0.456 gives 45.6, which becomes 46;
        // truncating would give 45.
        assertEquals(46, session.player.volume);
        assertNull(call(1, "setFillMode", "fill", true));
        assertNull(call(1, "seekTo", "positionMs", 1500));
        // A seek is answered with an event whose buffering flag is true.
        assertEquals(true, lastEvent(1).get("buffering"));
        assertNull(call(1, "load", "url", "http://127.0.0.1/film.m3u8"));
        // No licence is configured in this test, so load is refused with an error event whose
        // message says the player licence is missing or invalid.
        Map refused = lastEvent(1);
        assertEquals("error", refused.get("type"));
        assertEquals("腾讯播放器 License 未配置或无效", refused.get("message"));
        assertEquals(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN, session.player.renderMode);
        // An unknown method gets a null reply, which call turns into "none", not the decoded null
        // that the known methods return.
        assertEquals("none", call(1, "rewind", "to", 0));

        f_2 second = createView(2, 7);
        assertSame(session, PlayerSessionRegistry.sessions.get(7));
        Bundle size = new Bundle();
        size.putInt("EVT_PARAM1", 1920);
        size.putInt("EVT_PARAM2", 1080);
        // Event 2009 carries the video size in EVT_PARAM1 and EVT_PARAM2; the resulting diagnostic
        // goes out on the second view's channel.
        session.onPlayEvent(session.player, 2009, size);
        Map diagnostic = lastEvent(2);
        assertEquals("videoSize", diagnostic.get("diagnostic"));
        assertEquals(1920, diagnostic.get("videoWidth"));

        // Disposing one view destroys its own video view only: the session stays, and the player
        // is now bound to the second view's video view.
        first.dispose();
        assertTrue(((TXCloudVideoView) ((FrameLayout) first.getView()).getChildAt(0)).destroyed);
        assertSame(session, PlayerSessionRegistry.sessions.get(7));
        assertSame(((FrameLayout) second.getView()).getChildAt(0), session.player.view);
        // A dispose call over the channel, unlike dispose on the view, removes the session and
        // clears the player's listener.
        assertNull(call(2, "dispose", "none", null));
        assertFalse(PlayerSessionRegistry.sessions.containsKey(7));
        assertNull(session.player.listener);
    }

    @Test
    public void loadWithoutUrlAndFailedPlayEventsSendErrorTexts() {
        createView(3, 3);
        PlayerSession session = PlayerSessionRegistry.sessions.get(3);
        assertNull(call(3, "load", "url", " "));
        assertEquals("url required", lastEvent(3).get("message"));

        Bundle noMessage = new Bundle();
        session.onPlayEvent(session.player, -2301, noMessage);
        assertEquals("腾讯内核播放失败(-2301)", lastEvent(3).get("message"));
        noMessage.putString("EVT_MSG", "network lost");
        session.onPlayEvent(session.player, -2301, noMessage);
        assertEquals("network lost", lastEvent(3).get("message"));
        assertEquals(-2301, lastEvent(3).get("errorCode"));
    }
}
