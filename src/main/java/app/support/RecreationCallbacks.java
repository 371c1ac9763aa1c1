/*
 * Tracks one activity through a recreation below API 28. Start and destroy events mark the tracked
 * instance; after it is destroyed, a pause that arrives without a start queues its stop on the
 * main thread. The stop is queued only when the paused activity's token matches value and its hash
 * matches the saved hash, and at most once.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import recreation.ActivityRecreator;

/**
 * Watches an activity while it is recreated below API 28; value is the token of that recreation.
 * If the old activity is paused after it was destroyed, and was not started again, its stop is
 * queued at the front of the main thread's queue (DispatchRunnable kind 2), once.
 */
public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public final int activityHash;
    public boolean destroyed;
    public boolean started;
    public boolean stopQueued;
    public Object value;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
        // The hash is saved because activity is cleared on destroy; queueStop compares it later to
        // recognise the old instance.
        this.activityHash = activity.hashCode();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Matched by reference, so a start of any other activity is ignored.
        if (this.activity == activity) {
            this.started = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Fires for any paused activity; the flags give up at once unless the tracked activity was
        // destroyed and never restarted, and stopQueued keeps the stop to one.
        if (this.destroyed && !this.stopQueued && !this.started && queueStop(activity)) {
            this.stopQueued = true;
            // Dropping the token after queuing means a later pause cannot match it again.
            this.value = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            // Clearing the reference stops this callback from keeping the destroyed activity
            // alive.
            this.activity = null;
            this.destroyed = true;
        }
    }

    private boolean queueStop(Activity activity) {
        try {
            Object token = ActivityRecreator.tokenField.get(activity);
            // A missing token, a different token or a different hash means this is not the
            // recreated instance, so nothing is queued.
            if (token == null || token != this.value || activity.hashCode() != this.activityHash) {
                return false;
            }
            Object mainThread = ActivityRecreator.mainThreadField.get(activity);
            // Posting at the front of the queue makes the stop run before messages already waiting
            // on the main thread.
            ActivityRecreator.mainHandler.postAtFrontOfQueue(new DispatchRunnable(token, 2, mainThread));
            return true;
        } catch (Throwable th) {
            // Reflection failures are logged and reported as not queued, so stopQueued stays
            // false.
            Log.e("ActivityRecreator", "Exception while fetching field values", th);
            return false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
