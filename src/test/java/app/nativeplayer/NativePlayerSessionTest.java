/*
 * Exercises the control channel and the per-session texture channels of the native player plugin.
 * The messenger here records the arguments map of every outgoing message in events instead of
 * forwarding it. await() polls that list while idling the main looper, since player events come
 * from other threads. Each test instance attaches the plugin when it is constructed and detaches
 * it afterwards, which releases every session and leaves the static PlayerRegistry empty for the
 * next test. Sessions are made with create() and addressed on "ark_native_player/texture_" plus
 * their id.
 */
package app.nativeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.codec.CallError;
import app.engine.EngineBinding;
import app.messaging.MethodCall;
import app.messaging.Messenger;
import app.messaging.ReplyCallback;
import app.messaging.StandardCodec;

import com.sun.net.httpserver.HttpServer;

import io.flutter.embedding.engine.renderer.k_2;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The control channel and the texture sessions, on the engine and media player stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class NativePlayerSessionTest {
    final List<Map<?, ?>> events = new ArrayList<>();
    final Messenger messenger = new Messenger() {
        @Override
        public void send(String channel, ByteBuffer message, ReplyCallback reply) {
            // This assumes every outgoing message carries a map argument.
            events.add((Map<?, ?>) StandardCodec.INSTANCE.decodeMethodCall(message).arguments);
        }
    };
    final EngineBinding binding = new EngineBinding(RuntimeEnvironment.getApplication(), messenger, new k_2(), null);
    final NativePlayerPlugin plugin = new NativePlayerPlugin();
    {
        plugin.onAttachedToEngine(binding);
    }

    @After
    public void detach() {
        plugin.onDetachedFromEngine(binding);
    }

    Object call(String channel, String method, Object arguments) {
        Object[] reply = {"unanswered"};
        messenger.dispatch(channel, StandardCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), r -> {
            try {
                reply[0] = StandardCodec.INSTANCE.decodeEnvelope((ByteBuffer) r);
            } catch (CallError e) {
                reply[0] = e;
            }
        });
        return reply[0];
    }

    int create() {
        return (Integer) ((Map<?, ?>) call("ark_native_player/control", "create", null)).get("sessionId");
    }

    /**
     * Arguments come as alternating keys and values: ("url", u, "headers", h) gives {url=u,
     * headers=h}.
     */
    Object session(int id, String method, Object... keysAndValues) {
        Map<Object, Object> arguments = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return call("ark_native_player/texture_" + id, method, arguments);
    }

    /** The first event of that type from index on, waiting for the player's threads. */
    Map<?, ?> await(String type, int from) throws InterruptedException {
        // The wait gives up after about 10 s, a thousand rounds of 10 ms.
        for (int waited = 0; waited < 10000; waited += 10) {
            // Idling first lets events posted to the main looper reach the list before it is
            // scanned.
            shadowOf(Looper.getMainLooper()).idle();
            // Scanning from the given index skips events recorded before a mark, so a second
            // "playing" is not matched by the first one.
            for (Map<?, ?> event : events.subList(from, events.size())) {
                if (type.equals(event.get("type"))) {
                    return event;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type + " event in " + events);
    }

    @Test
    public void controlChannelCreatesAndDisposesSessions() {
        Map<?, ?> ids = (Map<?, ?>) call("ark_native_player/control", "create", null);
        int id = (Integer) ids.get("sessionId");
        NativePlayerSession session = PlayerRegistry.sessions.get(id);
        // The textureId in the reply equals the session's texture entry field a, and the session
        // gets its own channel.
        assertEquals(session.textureEntry.a, ((Number) ids.get("textureId")).longValue());
        assertTrue(messenger.handlers.containsKey("ark_native_player/texture_" + id));

        // dispose replies null, releases the session, and removes both its registry entry and its
        // channel.
        assertNull(call("ark_native_player/control", "dispose", Collections.singletonMap("sessionId", id)));
        assertTrue(session.released);
        assertFalse(PlayerRegistry.sessions.containsKey(id));
        assertFalse(messenger.handlers.containsKey("ark_native_player/texture_" + id));

        NativePlayerSession other = PlayerRegistry.sessions.get(create());
        plugin.onDetachedFromEngine(binding);
        assertTrue(other.released);
        assertTrue(PlayerRegistry.sessions.isEmpty());
    }

    @Test
    public void loadedMediaGetsReadyPlaysAndEnds() throws Exception {
        // An MP4 movie header of 1 s (timescale 1000, duration 1000).
        ByteBuffer movie = ByteBuffer.allocate(116).putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes());
        movie.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(1000);
        String[] token = {null};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A progressive file in a folder whose name holds "dash".
        server.createContext("/dashboard/film.mp4", exchange -> {
            // The header is recorded here so the test can check that load passes the given headers
            // on with the request.
            token[0] = exchange.getRequestHeaders().getFirst("X-Token");
            exchange.sendResponseHeaders(200, 116);
            exchange.getResponseBody().write(movie.array());
            exchange.close();
        });
        server.start();
        try {
            int id = create();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/dashboard/film.mp4";
            assertNull(session(id, "load", "url", url, "headers", Collections.singletonMap("X-Token", "t1")));
            assertEquals(true, await("buffering", 0).get("buffering"));
            assertEquals(1000L, await("ready", 0).get("durationMs"));
            assertTrue(((g1.a0_2) PlayerRegistry.sessions.get(id).engine.player.q.get(0)).b.a instanceof u1.k0_2);
            await("playing", 0);
            assertEquals("t1", token[0]);

            int mark = events.size();
            assertNull(session(id, "pause"));
            await("paused", mark);
            assertNull(session(id, "setPlaybackSpeed", "speed", 5));
            assertNull(session(id, "play"));
            // A requested speed of 5 is reported as 3.0, so the speed is capped there.
            assertEquals(3.0, await("playing", mark).get("playbackSpeed"));
            // This advances the main looper clock by 400 ms; at speed 3.0, the 1000 ms of media
            // needs about 333 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertEquals(1000L, await("ended", mark).get("positionMs"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void blankOrUnreachableUrlGivesErrorEventsAndDisposedSessionAnswersReleased() throws Exception {
        int id = create();
        // A blank url is not refused in the reply, which is null; the failure arrives as an error
        // event instead.
        assertNull(session(id, "load", "url", " "));
        assertEquals("url required", await("error", 0).get("message"));

        // Opening and closing a socket yields a local port with nothing listening, so the load
        // fails to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        int mark = events.size();
        session(id, "load", "url", "http://127.0.0.1:" + closed.getLocalPort() + "/film.mp4");
        Map<?, ?> error = await("error", mark);
        assertEquals("ERROR_CODE_IO_NETWORK_CONNECTION_FAILED", error.get("errorCodeName"));
        assertEquals("ConnectException", error.get("causeClass"));

        // A call already on its way to the session when it is disposed.
        Messenger.Handler texture = messenger.handlers.get("ark_native_player/texture_" + id);
        assertNull(session(id, "dispose"));
        // Restoring the saved handler lets play reach the disposed session, which answers with a
        // "released" error instead of acting.
        messenger.handlers.put("ark_native_player/texture_" + id, texture);
        assertEquals("released", ((CallError) session(id, "play")).code);
    }
}
