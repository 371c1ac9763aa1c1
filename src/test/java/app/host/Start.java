/*
 * Drives the app's two plugins from the command line under Robolectric. The single test builds one
 * EngineBinding around a printing Messenger, attaches both plugins and a host activity, then runs
 * the -Dcalls steps in order: a channel call, a platform view or a tap. After every step, idle()
 * pumps the main looper, finished activities are torn down, newly started ones are built from
 * their intents, and print() lists the visible texts. Because of that, later taps always land on
 * the activity launched last. toJava turns each step's JSON argument into plain maps, lists and
 * scalars before it is encoded.
 */
package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.codec.CallError;
import app.engine.EngineBinding;
import app.messaging.MethodCall;
import app.messaging.Messenger;
import app.messaging.ReplyCallback;
import app.messaging.StandardCodec;
import app.nativeplayer.NativePlayerPlugin;
import app.player.TencentPlayerPlugin;

import dlna.RendererStandIn;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part on the Flutter engine stand-in: {@code mvn -B test -Dtest=Start
 * -Dcalls='CHANNEL METHOD [JSON]; ...' [-Dwait=MS]}. The app's two plugins are attached as it
 * registers them, with an activity; each call goes to its channel and every reply, error, "not
 * implemented" and event the plugins send is printed. "view TYPE [JSON]" creates a platform view.
 * "tap ID [N]" touches the view with that R.id name on the activity launched last: a list's row N,
 * a seek bar dragged to N, else a click. After each step the main looper runs -Dwait ms (300), an
 * activity that was started is launched (one that finished is closed) and the looper runs again,
 * and the texts and latest toast of the activity launched last are printed. With
 * -Ddlna.ssdp=127.0.0.1 the DLNA renderer stand-in (-Ddlna.renderer names it, -Ddlna.duration
 * sets its duration in seconds) runs during the steps.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Every message a plugin sends toward Dart passes through send, so decoding it here as a
        // method call prints each event before super.send carries it on.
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
        ArrayList<ActivityController<? extends Activity>> launched = new ArrayList<>();
        RendererStandIn renderer = "127.0.0.1".equals(System.getProperty("dlna.ssdp"))
                ? new RendererStandIn(System.getProperty("dlna.renderer", "Renderer stand-in")) : null;
        if (renderer != null) {
            renderer.duration = Integer.getInteger("dlna.duration", 600);
        }
        int views = 0;
        // An empty or trailing entry, such as the one after a final ";", splits to a single empty
        // word and is skipped below.
        for (String line : System.getProperty("calls", "").split(";")) {
            // The limit of 3 keeps the rest of the line whole, so a JSON argument may hold spaces:
            // "a b {\"x\": 1}" gives a, b and {"x": 1}.
            String[] words = line.trim().split("\\s+", 3);
            if (words.length < 2) {
                continue;
            }
            Activity shown = launched.isEmpty() ? activity : launched.get(launched.size() - 1).get();
            // This is parsed for every step, so a tap's row number must also be valid JSON, even
            // though the tap reads it again as an int.
            Object arguments = words.length > 2 ? toJava(new JSONTokener(words[2]).nextValue()) : null;
            String name = words[0] + " " + words[1];
            if (words[0].equals("tap")) {
                System.out.println(line.trim());
                // An unknown id name makes getIdentifier return 0, which finds no view, and the
                // step falls through to the "no such view" line.
                View view = shown.findViewById(shown.getResources().getIdentifier(words[1], "id", shown.getPackageName()));
                int n = words.length > 2 ? Integer.parseInt(words[2]) : 0;
                // A row index at or past the count matches no branch, since a list is never
                // clicked as a plain view, and is reported as missing.
                if (view instanceof AdapterView && n < ((AdapterView<?>) view).getCount()) {
                    AdapterView<?> list = (AdapterView<?>) view;
                    // The row view is built fresh from the adapter, so the item click listener
                    // gets a view, position and id as a real tap would give.
                    list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getItemIdAtPosition(n));
                } else if (view instanceof SeekBar) {
                    // Calling start and stop tracking around setProgress gives the listener a
                    // whole drag, so code that acts only when the finger lifts also runs.
                    SeekBar.OnSeekBarChangeListener finger = shadowOf((SeekBar) view).getOnSeekBarChangeListener();
                    finger.onStartTrackingTouch((SeekBar) view);
                    ((SeekBar) view).setProgress(n);
                    finger.onStopTrackingTouch((SeekBar) view);
                } else if (view != null && !(view instanceof AdapterView)) {
                    view.performClick();
                } else {
                    System.out.println("no such view or row on " + shown.getClass().getSimpleName());
                }
            } else if (words[0].equals("view")) {
                PlatformViewFactory factory = (PlatformViewFactory) binding.viewRegistry.b.get(words[1]);
                // The counter is raised before create, so view ids start at 1.
                System.out.println("view " + ++views + " " + factory.create(activity, views, arguments));
            } else {
                // A null reply means no handler answered the method; a CallError thrown while
                // decoding the envelope is printed with its code, message and details.
                messenger.dispatch(words[0], StandardCodec.INSTANCE.encodeMethodCall(new MethodCall(words[1], arguments)), reply -> {
                    try {
                        System.out.println(reply == null ? "not implemented " + name
                                : "reply " + name + " " + StandardCodec.INSTANCE.decodeEnvelope((ByteBuffer) reply));
                    } catch (CallError e) {
                        System.out.println("error " + name + " " + e.code + " " + e.getMessage() + " " + e.details);
                    }
                });
            }
            // This runs first so that work the step posted, including activity starts, has
            // happened before launches are checked.
            idle();
            // The loop iterates over a copy because finished controllers are removed from launched
            // inside it.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(launched)) {
                if (controller.get().isFinishing()) {
                    launched.remove(controller.pause().stop().destroy());
                }
            }
            // Both activities are checked because a start may come from either. When they are the
            // same activity the second check finds nothing, as getNextStartedActivity takes the
            // intent off the queue.
            for (Activity from : new Activity[] {activity, shown}) {
                Intent started = shadowOf(from).getNextStartedActivity();
                if (started != null) {
                    System.out.println("launch " + started.getComponent().getClassName() + " " + started.getExtras());
                    // The class is loaded by name and set up with the intent itself, so the new
                    // activity sees the same extras that were just printed.
                    launched.add(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup());
                    idle();
                }
            }
            if (!launched.isEmpty()) {
                print(launched.get(launched.size() - 1).get().findViewById(android.R.id.content));
                // The toast count covers the whole run, so once any toast has been shown, the
                // latest one is printed again after each later step.
                if (ShadowToast.shownToastCount() > 0) {
                    System.out.println("toast " + ShadowToast.getTextOfLatestToast());
                }
            }
            if (renderer != null) {
                System.out.println("renderer " + renderer.state + " " + renderer.position + "/" + renderer.duration + " s");
            }
        }
        if (renderer != null) {
            renderer.close();
        }
    }

    /** Runs the main looper for -Dwait ms. */
    static void idle() throws InterruptedException {
        // With the default 300 this makes six rounds; a wait that is not a multiple of 50 is
        // rounded up, so 120 gives three. Each round advances the looper clock 50 ms and also
        // sleeps 50 ms of real time, so threads outside the looper, such as the renderer's, move
        // on too.
        for (long waited = 0; waited < Long.getLong("wait", 300); waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Prints each text view under view: its id name and text. */
    static void print(View view) {
        // Only text views with an id are printed, since each line is keyed by the id's resource
        // name; buttons are text views and print as well.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println("screen " + view.getResources().getResourceEntryName(view.getId()) + " " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Converts objects to HashMaps and arrays to ArrayLists recursively, JSONObject.NULL to null,
     * and leaves anything else unchanged, so {"a":[1,null]} becomes {a=[1, null]}.
     */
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
