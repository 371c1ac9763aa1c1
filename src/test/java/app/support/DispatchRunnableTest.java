/*
 * Tests the recreation of an Activity through TaskRunnable kind 8, the RecreationCallbacks that
 * watch the old activity when the API level is below 26, the LimitedTaskDispatcher's batching of
 * work, and ExecutorThreadFactory threads. The recreation tests set Build.VERSION.SDK_INT by
 * reflection to pick a path, and restoreSdk puts it back after each test. registered finds the
 * RecreationCallbacks that is currently registered, if any, so a test can check both when it is
 * added and that it has been removed.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.playback.TaskRunnable;

import coroutines.TaskDispatcher;

import dispatch.LimitedTaskDispatcher;

import executor.ExecutorThreadFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import recreation.ActivityRecreator;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * JUnit builds a new instance for every test, so each test starts from its own set-up
     * activity.
     */
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity old = controller.get();
    private final int sdk = Build.VERSION.SDK_INT;
    private final List<Object> seen = new ArrayList<>();

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecreationCallbacks registered() {
        // Reads the Application's private mActivityLifecycleCallbacks list by reflection; null
        // means no RecreationCallbacks is registered.
        for (Object callbacks : (List<?>) ReflectionHelpers.getField(old.getApplication(), "mActivityLifecycleCallbacks")) {
            if (callbacks instanceof RecreationCallbacks) {
                return (RecreationCallbacks) callbacks;
            }
        }
        return null;
    }

    @Test
    public void recreatePostedToTheMainThread() {
        // The recreation waits in the main queue until idle runs it; controller.get() then returns
        // the new activity.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(8, old));
        idle();
        assertNotSame(old, controller.get());
    }

    @Test
    public void belowApi26TheRecreationIsWatchedUntilItEnds() throws Exception {
        // At API 25, run registers the callbacks at once, but their value stays null until the
        // looper idles. After that the old activity is destroyed, value holds its token, the
        // callbacks have removed themselves and the activity has been recreated.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        Object token = ActivityRecreator.tokenField.get(old);
        new TaskRunnable(8, old).run();
        RecreationCallbacks callbacks = registered();
        assertNull(callbacks.value);
        idle();
        assertTrue(callbacks.destroyed);
        assertSame(token, callbacks.value);
        assertNull(registered());
        assertNotSame(old, controller.get());
    }

    @Test
    public void onApi27WithoutTheRelaunchMethodItOnlyRecreates() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        new TaskRunnable(8, old).run();
        // At API 27 nothing is registered; the activity is still recreated once the looper idles.
        assertNull(registered());
        idle();
        assertNotSame(old, controller.get());
    }

    @Test
    public void pausedAfterDestroyQueuesTheStop() throws Exception {
        RecreationCallbacks callbacks = new RecreationCallbacks(old);
        // The callbacks are built by hand and given the token, as if they were watching the old
        // activity.
        callbacks.value = ActivityRecreator.tokenField.get(old);
        callbacks.onActivityDestroyed(old);
        // A pause that comes after the destroy sets stopQueued, clears value and posts a message
        // to the main looper; the final idle runs that message.
        callbacks.onActivityPaused(old);
        assertTrue(callbacks.stopQueued);
        assertNull(callbacks.value);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        idle();
    }

    @Test
    public void limitedDispatcherWorkerHandsItselfBackAfter16() {
        Thread.UncaughtExceptionHandler previous = Thread.currentThread().getUncaughtExceptionHandler();
        // A task that throws is passed to the current thread's handler, which records its message
        // at the task's place in seen.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> seen.add(error.getMessage()));
        List<Runnable> dispatched = new ArrayList<>();
        // With a limit of 1, the 20 dispatches put a single worker into the underlying dispatcher;
        // the list only collects it and does not run it.
        LimitedTaskDispatcher limited = new LimitedTaskDispatcher(new TaskDispatcher(dispatched::add), 1);
        for (int i = 0; i < 20; i++) {
            int n = i;
            limited.dispatch(() -> {
                if (n == 3) {
                    throw new IllegalStateException("failed");
                }
                seen.add(n);
            });
        }
        assertEquals(1, dispatched.size());
        // The first run works through 16 tasks, including the one that fails at n == 3, and then
        // dispatches itself again, so the list grows to 2. The second run does the other 4, 16 + 4
        // = 20, and leaves no workers.
        dispatched.get(0).run();
        assertEquals(2, dispatched.size());
        assertEquals(16, seen.size());
        dispatched.get(1).run();
        Thread.currentThread().setUncaughtExceptionHandler(previous);
        assertEquals(20, seen.size());
        assertEquals("failed", seen.get(3));
        assertEquals(0, limited.workers);
    }

    @Test
    public void executorThreadSwallowsWhatItsTaskThrows() throws Exception {
        // The first thread from this factory is named "source-thread-0". The task's exception
        // never reaches the thread's handler, so seen holds only the name.
        Thread thread = new ExecutorThreadFactory("source", "log", false).newThread(() -> {
            seen.add(Thread.currentThread().getName());
            throw new IllegalStateException("failed");
        });
        thread.setUncaughtExceptionHandler((t, error) -> seen.add(error));
        thread.start();
        thread.join();
        assertEquals(List.of("source-thread-0"), seen);
    }
}
