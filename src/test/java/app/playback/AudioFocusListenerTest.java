/*
 * Tests the audio focus controller and the becoming-noisy receiver against a main-looper handler
 * that records each message as what * 100 + arg1, so message 33 with argument -1 is stored as
 * 3299. change() fires one focus change, runs the looper, and puts the resulting focus state in
 * front of those codes so one list comparison covers both.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import audioattrs.AudioAttributesHolder;
import java.util.ArrayList;
import java.util.List;
import mediautil.HandlerWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.PlayerHolder;
import player.PlayerInternal;
import player.PlayerListener;

@RunWith(RobolectricTestRunner.class)
public class AudioFocusListenerTest {
    final Context context = RuntimeEnvironment.getApplication();
    final List<Integer> sent = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            sent.add(message.what * 100 + message.arg1);
        }
    };

    /** The focus state, then each message 33 with argument a that the player got, as 3300 + a. */
    List<Integer> change(FocusController controller, int focusChange) {
        sent.clear();
        // The listener is called directly, as the system would call it on a focus change.
        controller.listener.onAudioFocusChange(focusChange);
        shadowOf(Looper.getMainLooper()).idle();
        sent.add(0, controller.focusState);
        return sent;
    }

    @Test
    public void focusChangesSetTheStateAndTellThePlayer() {
        FocusController controller = new FocusController(context, new PlayerInternal(new HandlerWrapper(handler), null));
        // Focus change 1 gives state 2 and message 33 with argument 1.
        assertEquals(List.of(2, 3301), change(controller, 1));
        // With no audio attributes set, change -3 moves to state 4 and sends nothing.
        assertEquals(List.of(4), change(controller, -3));
        controller.attributes = new AudioAttributesHolder(1);
        // Once attributes are set, the same change -3 gives state 3 and message 33 with argument
        // 0.
        assertEquals(List.of(3, 3300), change(controller, -3));
        assertEquals(List.of(1, 3299), change(controller, -1));
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // After change -1 the controller has given up focus using its own listener.
        assertSame(controller.listener, shadowOf(audioManager).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void becomingNoisyPausesOnlyWhileRegistered() {
        HandlerWrapper wrapper = new HandlerWrapper(handler);
        PlayerHolder player = new PlayerHolder();
        CacheEditor manager = new CacheEditor();
        manager.store = wrapper;
        manager.entry = context;
        manager.extra = new NoisyReceiver(manager, wrapper, new PlayerListener(player));
        manager.setWriteEnabled(true);
        player.state.playWhenReady = true;
        // While registered, the noisy broadcast turns playWhenReady off with change reason 3.
        noisy();
        assertFalse(player.state.playWhenReady);
        assertEquals(3, player.state.playWhenReadyChangeReason);
        manager.setWriteEnabled(false);
        player.state.playWhenReady = true;
        // After setWriteEnabled(false) the same broadcast no longer reaches the player, so
        // playWhenReady stays true.
        noisy();
        assertTrue(player.state.playWhenReady);
    }

    void noisy() {
        // Anything already queued runs before the broadcast is sent, so the second idle shows only
        // the broadcast's effect.
        shadowOf(Looper.getMainLooper()).idle();
        context.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
