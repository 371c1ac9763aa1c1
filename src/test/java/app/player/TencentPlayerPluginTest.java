/*
 * Tests the licence channel "ark_tencent_player/license". configure sends a configureLicense call
 * with a url and a key and leaves one of four things in its reply slot: the decoded success value,
 * the CallError for an error envelope, "none" for a null reply, or "unanswered" while the call is
 * still pending. The licence result comes back through the main looper, so the tests idle it to
 * finish pending calls. They cover a second call while one is pending, refusal by the licence
 * server, a timeout after 10,000 ms and detaching from the engine.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.codec.CallError;
import app.engine.EngineBinding;
import app.messaging.Messenger;
import app.messaging.MethodCall;
import app.messaging.StandardCodec;

import com.tencent.rtmp.TXLiveBase;

import io.flutter.plugin.platform.n_2;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TencentPlayerPluginTest {
    /**
     * A plain Messenger, so dispatch reaches the handler the plugin sets when it is attached.
     */
    final EngineBinding binding = new EngineBinding(RuntimeEnvironment.getApplication(), new Messenger(), null, new n_2());
    final TencentPlayerPlugin plugin = new TencentPlayerPlugin();

    @Before
    public void attach() {
        plugin.onAttachedToEngine(binding);
    }

    /** Holds the decoded success value, the CallError, or "unanswered". */
    Object[] configure(String url, String key) {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("url", url);
        arguments.put("key", key);
        Object[] reply = {"unanswered"};
        binding.messenger.dispatch("ark_tencent_player/license",
                StandardCodec.INSTANCE.encodeMethodCall(new MethodCall("configureLicense", arguments)), r -> {
                    try {
                        // decodeEnvelope throws CallError for an error envelope; the catch keeps
                        // the error in the slot so its code and details can be checked.
                        reply[0] = r == null ? "none" : StandardCodec.INSTANCE.decodeEnvelope((ByteBuffer) r);
                    } catch (CallError e) {
                        reply[0] = e;
                    }
                });
        return reply;
    }

    static String code(Object[] reply) {
        return ((CallError) reply[0]).code;
    }

    @Test
    public void licenceServerRefusalCompletesThePendingCall() {
        Object[] first = configure("http://127.0.0.1/licence", "key");
        assertEquals("unanswered", first[0]);
        // While the first call is pending, another one is refused at once with
        // license_in_progress.
        assertEquals("license_in_progress", code(configure("http://127.0.0.1/licence", "key")));
        // Idling the main looper delivers the refusal, which completes the first call with
        // license_failed, carries the refusal value in details and puts the URL in its message.
        shadowOf(Looper.getMainLooper()).idle();
        CallError refused = (CallError) first[0];
        assertEquals("license_failed", refused.code);
        assertEquals(TXLiveBase.LICENCE_REFUSED, refused.details);
        assertTrue(refused.getMessage().contains("http://127.0.0.1/licence"));
        // A blank URL is rejected at once.
        assertEquals("invalid_license", code(configure(" ", "key")));
    }

    @Test
    public void noAnswerTimesOutAndDetachAnswersUnavailable() {
        // With TXLiveBase's listener cleared, no licence result arrives, so only the timeout can
        // end the call.
        TXLiveBase.setListener(null);
        Object[] lost = configure("http://127.0.0.1/licence", "key");
        // After 9,999 ms the call is still pending; one more millisecond reaches the 10,000 ms
        // limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9_999));
        assertEquals("unanswered", lost[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("license_timeout", code(lost));

        Object[] pending = configure("http://127.0.0.1/licence", "key");
        // Detaching answers the pending call with license_unavailable. After that the channel has
        // no handler, so a new call gets a null reply, which shows as "none".
        plugin.onDetachedFromEngine(binding);
        assertEquals("license_unavailable", code(pending));
        assertEquals("none", configure("http://127.0.0.1/licence", "key")[0]);
    }
}
