/*
 * Runs secure-storage method calls through SsdpSearchTask kind 0 and a ResultChannel whose replies
 * are decoded into a list. The tests then check the answers and what lands in the
 * FlutterSecureStorage preferences. The shared CallFactory keeps its storage between calls, and
 * clearing factory.storage makes the next call build a new one over the same preferences. setUp
 * installs AndroidKeyStoreProvider before each test.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;
import android.content.Context;
import android.content.SharedPreferences;
import app.channel.PluginBinding;
import app.codec.CallError;
import app.dlna.CallFactory;
import app.dlna.ResultChannel;
import app.dlna.SsdpSearchTask;
import app.messaging.MethodCall;
import app.messaging.StandardCodec;
import device.AndroidKeyStoreProvider;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import javax.crypto.Cipher;
import securestorage.MigrationTask;
import securestorage.SecureStorage;

@RunWith(RobolectricTestRunner.class)
public class SecureStorageTest {
    final Context context = RuntimeEnvironment.getApplication();
    final List<Object> replies = new ArrayList<>();
    /**
     * Every reply is appended to replies, so the newest entry is always the latest call's answer.
     */
    final ResultChannel result = new ResultChannel(
            new PluginBinding(new androidx.fragment.app.v0_2(null, "secure"), null), 2, (app.messaging.ReplyCallback) r -> {
                try {
                    // A null reply is recorded as the string not implemented. A CallError thrown
                    // by decodeEnvelope is recorded as the error itself, so tests can read its
                    // code.
                    replies.add(r == null ? "not implemented" : StandardCodec.INSTANCE.decodeEnvelope((ByteBuffer) r));
                } catch (CallError e) {
                    replies.add(e);
                }
            });
    /**
     * One factory serves every call in a test, so storage state carries from one call to the next.
     */
    final CallFactory factory = new CallFactory(context);

    @Before
    public void setUp() {
        AndroidKeyStoreProvider.install();
    }

    /**
     * Builds the call map, with options under "options" followed by alternating key and value
     * pairs. For example, "key","a","value","secret" gives {options, key=a, value=secret}. An odd
     * count throws ArrayIndexOutOfBoundsException on the last pair, and a non-String key throws
     * ClassCastException.
     */
    static Map<String, Object> arguments(Map<String, Object> options, Object... keyValue) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("options", options);
        for (int i = 0; i < keyValue.length; i += 2) {
            arguments.put((String) keyValue[i], keyValue[i + 1]);
        }
        return arguments;
    }

    /** Runs a call on the background dispatch (SsdpSearchTask kind 0); returns its answer. */
    Object call(String method, Map<String, Object> options, Object... keyValue) {
        // The last reply is taken as this call's answer, so the reply must arrive before run
        // returns.
        new SsdpSearchTask(factory, new MethodCall(method, arguments(options, keyValue)), result, 0).run();
        return replies.get(replies.size() - 1);
    }

    SharedPreferences preferences() {
        // The same file the storage writes to, used to inspect raw stored values under the
        // FlutterSecureStorage_ prefix.
        return context.getSharedPreferences("FlutterSecureStorage", Context.MODE_PRIVATE);
    }

    @Test
    public void writeReadReadAllDeleteKeepValuesEncrypted() {
        Map<String, Object> options = new HashMap<>();
        // A successful write answers null.
        assertNull(call("write", options, "key", "a", "value", "secret"));
        call("write", options, "key", "b", "value", "other");
        assertEquals("secret", call("read", options, "key", "a"));
        assertEquals(true, call("containsKey", options, "key", "a"));
        // The raw preference under the prefixed key must not contain the plaintext.
        assertFalse(preferences().getString("FlutterSecureStorage_a", "").contains("secret"));
        assertEquals(2, ((Map<?, ?>) call("readAll", options)).size());
        call("delete", options, "key", "a");
        assertNull(call("read", options, "key", "a"));
        call("deleteAll", options);
        assertEquals(0, ((Map<?, ?>) call("readAll", options)).size());
        // A new storage unwraps the same AES key.
        call("write", options, "key", "c", "value", "kept");
        // Dropping the cached storage makes the next call build a fresh one from the same
        // preferences.
        factory.storage = null;
        assertEquals("kept", call("read", options, "key", "c"));
    }

    @Test
    public void errorPaths() {
        Map<String, Object> options = new HashMap<>();
        // A null value is refused and the key left alone.
        assertEquals("null", ((CallError) call("write", options, "key", "a")).code);
        // An unknown method gets a null reply, which the result callback records as not
        // implemented.
        assertEquals("not implemented", call("unknown", options));
        // A value that cannot be decrypted is an error, unless resetOnError clears the data.
        preferences().edit().putString("FlutterSecureStorage_a", "bm90IGVuY3J5cHRlZA==").commit();
        // The planted string was not written by the storage's cipher, so a read without
        // resetOnError answers with this error code.
        assertEquals("Exception encountered", ((CallError) call("read", options, "key", "a")).code);
        // resetOnError is passed as the string "true", not a boolean.
        options.put("resetOnError", "true");
        // With the reset, the read answers null and every preference is removed, not only the bad
        // key.
        assertNull(call("read", options, "key", "a"));
        assertTrue(preferences().getAll().isEmpty());
    }

    @Test
    public void migrationEndReencryptsThenRunsThePendingCall() throws Exception {
        // The first write creates factory.storage, which the migration below reuses.
        call("write", new HashMap<>(), "key", "a", "value", "old");
        // The value the migration writes back, keyed as in the preferences.
        HashMap<String, String> values = new HashMap<>(Collections.singletonMap("FlutterSecureStorage_a", "new"));
        // The cipher is never initialised here; the test only checks that it becomes the storage
        // cipher.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        SecureStorage storage = factory.storage;
        // The call that waited for the migration runs once it ends.
        SsdpSearchTask read = new SsdpSearchTask(factory, new MethodCall("read", arguments(null, "key", "a")), result, 0);
        // Wraps the waiting read, the storage and its options as kind 4.
        v0_2 pending = new v0_2(read, storage, storage.options, 4);
        // Kind 3 around a MigrationTask receives onSuccess with the cipher, as when the
        // migration's cipher is ready.
        new v0_2(new MigrationTask(pending, preferences(), storage), cipher, values, 3).onSuccess(cipher);
        // The pending read then runs and answers the migrated value rather than the old one.
        assertEquals("new", replies.get(replies.size() - 1));
        // The storage now holds the very cipher passed to onSuccess.
        assertSame(cipher, storage.storageCipher.cipher);
    }
}
