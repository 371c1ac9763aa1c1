/*
 * Tests two kinds of ResultChannel, chosen by the int passed to the constructor. Kind 2 encodes
 * each result and sends it through a reply callback, and an outer ResultChannel wrapping it posts
 * every call to the main looper. Kind 1, built on a ChannelState and a captured byte array, only
 * stores data on success and logs errors and missing methods.
 */
package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.v0_2;

import app.channel.PluginBinding;
import app.codec.CallError;
import app.messaging.ReplyCallback;
import app.messaging.StandardCodec;
import app.restoration.ChannelState;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ResultChannelTest {

    @Test
    public void mainThreadKindPostsEveryCallToTheMainLooper() throws Exception {
        List<Object> replies = new ArrayList<>();
        // The inner channel's callback decodes each reply envelope. A null reply is recorded as
        // "none" and an error as "code/message".
        ResultChannel onMain = new ResultChannel(new ResultChannel(
                new PluginBinding(new v0_2(null, "test"), null), 2, (ReplyCallback) r -> {
                    try {
                        replies.add(r == null ? "none" : StandardCodec.INSTANCE.decodeEnvelope((ByteBuffer) r));
                    } catch (CallError e) {
                        replies.add(e.code + "/" + e.getMessage());
                    }
                }));
        Thread worker = new Thread(() -> {
            onMain.success("done");
            onMain.error("bad", "went wrong", null);
            onMain.notImplemented();
        });
        worker.start();
        worker.join();
        // Calls made on the worker thread are only posted, so nothing arrives until the main
        // looper runs. They then arrive in call order, with notImplemented sending a null reply.
        assertEquals(0, replies.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("done", "bad/went wrong", "none"), replies);
    }

    @Test
    public void restorationKindStoresCapturedBytesAndOnlyLogsErrors() {
        ChannelState state = new ChannelState();
        byte[] captured = {1, 2, 3};
        ResultChannel result = new ResultChannel(state, 1, captured);
        result.error("bad", "went wrong", null);
        result.notImplemented();
        // Neither error nor notImplemented stores anything, and only the error writes one log
        // entry under this tag.
        assertNull(state.data);
        assertEquals(1, ShadowLog.getLogsForTag("RestorationChannel").size());
        result.success(new byte[] {9});
        // Success stores the array captured at construction, the very same object, and not the {9}
        // passed in.
        assertSame(captured, state.data);
    }
}
