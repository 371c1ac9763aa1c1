/*
 * Resolves, once at class load, the hidden framework members that activity recreation needs,
 * storing each in a public static field. Every lookup catches Throwable and yields null, so class
 * initialization never throws and users must null-check each field before using it.
 */
package recreation;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * What recreating an activity below API 28 reaches by reflection, looked up once: the activity's
 * token and main thread, the main thread's stop methods and, on API 26 and 27, its relaunch
 * method. A piece that cannot be found is null.
 */
public final class ActivityRecreator {
    /**
     * This must come first: static initializers run in textual order, and method() calls through
     * activityThreadClass, so declared later every method lookup would fail into null.
     */
    public static final Class<?> activityThreadClass = activityThread();
    public static final Method legacyStopMethod = method("performStopActivity", IBinder.class, boolean.class);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field mainThreadField = field("mMainThread");
    /**
     * On other API levels this is null without any reflection attempt.
     */
    public static final Method relaunchMethod = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
            ? method("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;
    /**
     * An overload of the method looked up at legacyStopMethod, with an extra String parameter;
     * either lookup may be null depending on what the platform declares.
     */
    public static final Method stopMethod = method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Field tokenField = field("mToken");

    private ActivityRecreator() {
    }

    private static Class<?> activityThread() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable th) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            // The fields are private, so access must be opened; if the platform refuses, the catch
            // below returns null.
            field.setAccessible(true);
            return field;
        } catch (Throwable th) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... parameterTypes) {
        try {
            // getDeclaredMethod finds only methods declared on ActivityThread itself, not
            // inherited ones.
            Method method = activityThreadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable th) {
            return null;
        }
    }
}
