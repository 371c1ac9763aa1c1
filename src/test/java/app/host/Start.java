package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.codec.CallError;
import app.engine.EngineBinding;
import app.messaging.MethodCall;
import app.messaging.Messenger;
import app.messaging.ReplyCallback;
import app.messaging.StandardCodec;
import app.nativeplayer.NativePlayerPlugin;
import app.player.TencentPlayerPlugin;

import e9.s_2;

import io.flutter.embedding.engine.renderer.k_2;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.n_2;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part on the Flutter engine stand-in: {@code mvn -B test -Dtest=Start
 * -Dcalls='CHANNEL METHOD [JSON]; ...' [-Dwait=MS]}. The app's two plugins are attached as it
 * registers them, with an activity; each call goes to its channel and every reply, error, "not
 * implemented" and event the plugins send is printed. "view TYPE [JSON]" creates a platform view.
 * After each call the main looper runs -Dwait ms (300) and an activity the call started is launched.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Messenger messenger = new Messenger() {
            @Override
            public void send(String channel, ByteBuffer message, ReplyCallback reply) {
                MethodCall call = StandardCodec.INSTANCE.decodeMethodCall(message);
                System.out.println("event " + channel + " " + call.method + " " + call.arguments);
                super.send(channel, message, reply);
            }
        };
        EngineBinding binding = new EngineBinding(RuntimeEnvironment.getApplication(), messenger, new k_2(), new n_2());
        NativePlayerPlugin nativePlayer = new NativePlayerPlugin();
        nativePlayer.onAttachedToEngine(binding);
        new TencentPlayerPlugin().onAttachedToEngine(binding);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        nativePlayer.onAttachedToActivity(new s_2(activity));
        int views = 0;
        for (String line : System.getProperty("calls", "").split(";")) {
            String[] words = line.trim().split("\\s+", 3);
            if (words.length < 2) {
                continue;
            }
            Object arguments = words.length > 2 ? toJava(new JSONTokener(words[2]).nextValue()) : null;
            String name = words[0] + " " + words[1];
            if (words[0].equals("view")) {
                PlatformViewFactory factory = (PlatformViewFactory) binding.viewRegistry.b.get(words[1]);
                System.out.println("view " + ++views + " " + factory.create(activity, views, arguments));
            } else {
                messenger.dispatch(words[0], StandardCodec.INSTANCE.encodeMethodCall(new MethodCall(words[1], arguments)), reply -> {
                    try {
                        System.out.println(reply == null ? "not implemented " + name
                                : "reply " + name + " " + StandardCodec.INSTANCE.decodeEnvelope((ByteBuffer) reply));
                    } catch (CallError e) {
                        System.out.println("error " + name + " " + e.code + " " + e.getMessage() + " " + e.details);
                    }
                });
            }
            for (long waited = 0; waited < Long.getLong("wait", 300); waited += 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println("launch " + started.getComponent().getClassName() + " " + started.getExtras());
                Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
            }
        }
    }

    static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
