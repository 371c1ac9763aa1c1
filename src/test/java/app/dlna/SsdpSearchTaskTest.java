/*
 * Tests SsdpSearchTask, a Runnable whose int kind selects its job: kind 0 dispatches a MethodCall
 * to storage built by a CallFactory, kind 1 registers a session, and a task built with no
 * arguments runs a Callable and delivers its result through a Handler. The shared result channel
 * decodes each reply envelope into the replies list, storing either the value or the CallError, so
 * the tests can check what the task answered once run returns.
 */
package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.channel.PluginBinding;
import app.codec.CallError;
import app.messaging.MethodCall;
import app.messaging.StandardCodec;
import app.session.SessionEvent;
import app.session.SessionRegistry;

import consumer.ResultHolder;

import device.AndroidKeyStoreProvider;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SsdpSearchTaskTest {
    final List<Object> replies = new ArrayList<>();
    /**
     * Kind 2 sends encoded replies to this callback. A failed decode adds the CallError itself,
     * which keeps error details inspectable.
     */
    final ResultChannel result = new ResultChannel(
            new PluginBinding(new androidx.fragment.app.v0_2(null, "test"), null), 2, (app.messaging.ReplyCallback) r -> {
                try {
                    replies.add(StandardCodec.INSTANCE.decodeEnvelope((ByteBuffer) r));
                } catch (CallError e) {
                    replies.add(e);
                }
            });

    @Test
    public void dispatchHandsTheOptionsToTheStorageThatTheFactoryPicks() {
        AndroidKeyStoreProvider.install();
        CallFactory factory = new CallFactory(RuntimeEnvironment.getApplication());
        Map<String, Object> arguments = Map.of("key", "film", "options", Map.of("sharedPreferencesName", "jobs"));
        new SsdpSearchTask(factory, new MethodCall("containsKey", arguments), result, 0).run();
        assertEquals(false, replies.get(0));
        // The key is absent, so the reply is false. The options map's sharedPreferencesName
        // reaches the storage that the factory built.
        assertEquals("jobs", factory.storage.options.sharedPreferencesName);
    }

    @Test
    public void dispatchAnswersBadArgumentsWithTheStackTrace() {
        // No factory is needed because the arguments fail checks before any storage is used. Null
        // arguments and a String each produce an error reply.
        new SsdpSearchTask(null, new MethodCall("read", null), result, 0).run();
        new SsdpSearchTask(null, new MethodCall("read", "options"), result, 0).run();
        CallError missing = (CallError) replies.get(0);
        assertEquals("Exception encountered", missing.code);
        assertEquals("Method call arguments are null", missing.getMessage());
        // The error details carry stack trace text that names the IllegalArgumentException.
        assertTrue(((String) missing.details).contains("IllegalArgumentException"));
        assertEquals("Method call arguments must be a Map", ((CallError) replies.get(1)).getMessage());
    }

    @Test
    public void registrationRepliesNullAfterRegistering() {
        SessionRegistry registry = new SessionRegistry();
        SessionEvent session = new SessionEvent();
        new SsdpSearchTask(registry, session, result, 1).run();
        assertEquals(List.of(session), registry.sessions);
        // After registering, the task replies with a single null value.
        assertEquals(Collections.singletonList(null), replies);
    }

    @Test
    public void callableResultIsDeliveredOnTheHandlersThread() throws Exception {
        ResultHolder done = new ResultHolder();
        ResultHolder failed = new ResultHolder();
        for (ResultHolder holder : new ResultHolder[] {done, failed}) {
            SsdpSearchTask task = new SsdpSearchTask();
            task.primary = (Callable<Object>) () -> {
                if (holder == failed) {
                    throw new IllegalStateException("failed");
                }
                return "value";
            };
            // The task's fields are set directly. The callable runs on the worker thread, and its
            // result is posted to the main looper for the holder.
            task.secondary = new Handler(Looper.getMainLooper());
            task.tertiary = holder;
            Thread worker = new Thread(task);
            worker.start();
            worker.join();
        }
        assertFalse(done.received);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("value", done.value);
        assertTrue(failed.received);
        // Nothing reaches the holders until the main looper runs. A throwing callable still marks
        // its holder as received, with a null value.
        assertNull(failed.value);
    }
}
