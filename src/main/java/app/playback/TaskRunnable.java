/*
 * Packs many small, unrelated jobs into one Runnable. kind selects the branch in run, and target
 * holds the object that branch casts and acts on. The class keeps no state of its own: each branch
 * reads and writes only its target's fields or static helpers. Two constructors fix the kind for
 * player work. Kind 22 reposts itself to keep draining a serial queue.
 */
package app.playback;

import analytics.AnalyticsDispatcher;
import analytics.AnalyticsEvent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.v0_2;

import app.backpress.PendingCallback;
import app.dlna.ResultChannel;
import app.player.TencentPlayerPlugin;
import app.support.DispatchRunnable;
import app.support.RecreationCallbacks;

import audio.AudioRendererState;
import audio.AudioTrackState;

import bandwidth.BandwidthEstimator;
import bandwidth.BandwidthListener;
import bandwidth.PercentileWindow;

import callbacks.EventInvoker;

import codec.CodecCallback;

import com.google.android.material.sidesheet.SideSheetBehavior;

import concurrent.SerialExecutor;

import delegate.DeferredDelegate;

import emoji.FontRequestLoader;

import flutterinit.FlutterInitTask;

import fonts.FontInfo;


import mediautil.BackgroundStateHolder;
import mediautil.HandlerWrapper;
import mediautil.ListenerRegistry;
import mediautil.MediaLog;
import mediautil.NetworkTypeNotifier;
import mediautil.StateUpdateTask;

import player.PlayerException;
import player.PlayerImpl;
import player.PlayerInternal;
import player.QueuedMessage;

import recreation.ActivityRecreator;

import scheduling.ScheduledWork;

import session.SessionEvent;

import sidesheet.SheetStateTask;

import strings.CaseUtil;
import strings.TraceLabels;

import tasks.PendingTask;


import typeface.TypefaceCompatHelper;

import video.FrameReleaseHelper;
import video.FrameTracker;
import video.VsyncListener;

import widget.PostedAction;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable implements Runnable {
    /**
     * Must match the type stored in target, since each branch casts target to the type it expects.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The player argument is not stored; only the message is kept, for kind 13.
     */
    public TaskRunnable(PlayerInternal player, QueuedMessage message) {
        this.kind = 13;
        this.target = message;
    }

    /**
     * The int argument is ignored; the player becomes the target for kind 12.
     */
    public TaskRunnable(PlayerInternal player, int unused) {
        this.kind = 12;
        this.target = player;
    }

    /**
     * Fetches the font, builds a Typeface, and wraps it with the mapped font file into a v0_2 that
     * goes to the loader's callback x under the lock. Any Throwable from fetch to build goes to
     * the callback's w instead, and cleanUp runs on both paths.
     */
    private final void loadTypeface() {
        FontRequestLoader loader = (FontRequestLoader) this.target;
        synchronized (loader.lock) {
            // If the callback is already null, it returns at once without fetching or calling
            // cleanUp.
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FontInfo fontInfo = loader.fetchFonts();
            int resultCode = fontInfo.resultCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any nonzero result, including 2, is thrown here and reported to the callback by the
            // catch below.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            v0_2 metadataRepo;
            try {
                // Three trace sections nest, and each finally ends its own, so the sections stay
                // balanced even when the Typeface or metadata build throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.context;
                FontInfo[] fonts = new FontInfo[]{fontInfo};
                Trace.beginSection(TraceLabels.label("TypefaceCompat.createFromFontInfo"));
                Typeface typeface;
                try {
                    typeface = TypefaceCompatHelper.impl.k(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = com.bumptech.glide.d_2.v(loader.context, fontInfo.uri);
                // A null buffer or typeface becomes an exception, so the catch reports it like any
                // other failure.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new v0_2(typeface, com.bumptech.glide.e_2.y(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is re-read and null-checked under the lock rather than reused from the
            // first check, because the lock was released during the build.
            synchronized (loader.lock) {
                com.bumptech.glide.d_2 callback = loader.callback;
                if (callback != null) {
                    callback.x(metadataRepo);
                }
            }
            loader.cleanUp();
        } catch (Throwable th) {
            synchronized (loader.lock) {
                com.bumptech.glide.d_2 callback = loader.callback;
                if (callback != null) {
                    callback.w(th);
                }
            }
            loader.cleanUp();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The play state is updated only while the holder's dirty flag is set, so a broadcast
            // task queued before setWriteEnabled(false) cleared the flag does nothing.
            case 0: {
                NoisyReceiver noisyReceiver = (NoisyReceiver) this.target;
                if (noisyReceiver.manager.dirty) {
                    noisyReceiver.listener.player.updatePlayState(3, false);
                    return;
                }
                return;
            }
            case 1:
                ((FrameReleaseHelper) this.target).scheduler.refresh();
                return;
            case 2:
                ((FrameTracker) this.target).pendingCount--;
                return;
            case 3: {
                VsyncListener vsyncListener = (VsyncListener) this.target;
                // Each run posts the listener for the next vsync callback.
                vsyncListener.choreographer.postVsyncCallback(vsyncListener);
                return;
            }
            case 4: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) ((SheetStateTask) this.target).behavior;
                // Only a value of 2 is reset to 0; any other value is left unchanged.
                int state = sideSheetBehavior.j;
                if (state == 2 && state != 0) {
                    sideSheetBehavior.j = 0;
                }
                return;
            }
            case 5: {
                // ON_PAUSE is sent only when b is 0, and it sets c. ON_STOP needs a to be 0 and c
                // to be set, so it can follow in the same run or a later one, and it sets d.
                androidx.lifecycle.b0_2 processOwner = (androidx.lifecycle.b0_2) this.target;
                androidx.lifecycle.v_2 registry = processOwner.f;
                if (processOwner.b == 0) {
                    processOwner.c = true;
                    registry.e(androidx.lifecycle.m_2.ON_PAUSE);
                }
                if (processOwner.a == 0 && processOwner.c) {
                    registry.e(androidx.lifecycle.m_2.ON_STOP);
                    processOwner.d = true;
                    return;
                }
                return;
            }
            case 6: {
                PendingCallback pendingCallback = (PendingCallback) this.target;
                // The callback runs before the field is cleared, so it runs once per posting; if
                // it throws, the field stays set.
                Runnable runnable = pendingCallback.callback;
                if (runnable != null) {
                    runnable.run();
                    pendingCallback.callback = null;
                    return;
                }
                return;
            }
            case 7:
                DeferredDelegate.runPending((DeferredDelegate) this.target);
                return;
            // Does nothing for a finishing activity. From SDK 28 it calls the plain recreate.
            // Below 28 it tries a reflective path that two posted DispatchRunnables bracket.
            case 8: {
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRecreator.mainHandler;
                    Method method = ActivityRecreator.relaunchMethod;
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        // Below 28, the reflective path needs a stop method, and on 26 and 27 also
                        // the relaunch method; otherwise it goes straight to the plain recreate.
                        if (((sdkInt != 26 && sdkInt != 27) || method != null)
                                && (ActivityRecreator.stopMethod != null || ActivityRecreator.legacyStopMethod != null)) {
                            try {
                                Object token = ActivityRecreator.tokenField.get(activity);
                                // The main thread is read only when a token was found; either one
                                // being null skips to the plain recreate.
                                Object mainThread = token != null ? ActivityRecreator.mainThreadField.get(activity) : null;
                                if (mainThread != null) {
                                    Application application = activity.getApplication();
                                    RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    // The first DispatchRunnable is posted before the relaunch and
                                    // the second in finally, so both are posted even if the
                                    // relaunch throws.
                                    handler.post(new DispatchRunnable(callbacks, 0, token));
                                    try {
                                        if (sdkInt == 26 || sdkInt == 27) {
                                            // On 26 and 27, the relaunch method is invoked
                                            // reflectively with nine arguments; other levels below
                                            // 28 call recreate inside the same bracket.
                                            method.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        handler.post(new DispatchRunnable(application, callbacks, 1, false));
                                    }
                                    return;
                                }
                            } catch (Throwable th) {
                                // any failure falls back to a plain recreate below
                            }
                        }
                        // Also reached without any exception when the token or main thread is null
                        // or the method checks fail.
                        activity.recreate();
                    }
                }
                return;
            }
            case 9:
                ((ResultChannel) this.target).notImplemented();
                return;
            case 10: {
                // Nothing happens once the weakly held listener is gone.
                NetworkTypeNotifier notifier = (NetworkTypeNotifier) this.target;
                BandwidthListener listener = notifier.listenerRef.get();
                if (listener != null) {
                    int networkType = notifier.observer.getNetworkType();
                    BandwidthEstimator estimator = listener.estimator;
                    synchronized (estimator) {
                        int previousType = estimator.networkType;
                        // Acts when the estimator has no type yet or resets on change, and the
                        // type differs or no country code is known. For example, previous type 0
                        // with new type 2 passes, while previous type 5 without reset does
                        // nothing.
                        if ((previousType == 0 || estimator.resetOnNetworkChange)
                                && (previousType != networkType || estimator.countryCode == null)) {
                            estimator.networkType = networkType;
                            // For types 1, 0 and 8 only networkType is stored; the bitrate and
                            // history stay as they were.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (estimator.countryCode == null) {
                                    Context context = estimator.context;
                                    String countryCode;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    // The country comes from the telephony network ISO code when a
                                    // context and a non-empty code exist, otherwise from the
                                    // default locale; it is upper-cased and set only once.
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)) != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        countryCode = CaseUtil.toUpperInvariant(networkCountryIso);
                                    } else {
                                        countryCode = CaseUtil.toUpperInvariant(Locale.getDefault().getCountry());
                                    }
                                    estimator.countryCode = countryCode;
                                }
                                // The pending sample is reported with its elapsed time only while
                                // streamCount is above 0, otherwise with 0, before the counters
                                // restart from now.
                                estimator.bitrateEstimate = estimator.initialBitrate(networkType);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                estimator.reportSample(estimator.streamCount > 0 ? (int) (elapsedRealtime - estimator.sampleStartMs) : 0, estimator.sampleBytes, estimator.bitrateEstimate);
                                estimator.sampleStartMs = elapsedRealtime;
                                estimator.sampleBytes = 0L;
                                estimator.totalElapsedMs = 0L;
                                estimator.totalBytes = 0L;
                                // Empties the window and resets its order, index and weight
                                // together, leaving it as if new.
                                PercentileWindow percentiles = estimator.percentiles;
                                percentiles.samples.clear();
                                percentiles.sortOrder = -1;
                                percentiles.nextIndex = 0;
                                percentiles.totalWeight = 0;
                            }
                        }
                    }
                }
                return;
            }
            case 11: {
                PlayerImpl player = (PlayerImpl) this.target;
                BackgroundStateHolder stateHolder = player.audioSessionState;
                Context context = player.context;
                // The generated id is stored on the holder first, then a StateUpdateTask carrying
                // it is posted to the holder's handler.
                int generatedSessionId = AudioManagers.getAudioManager(context).generateAudioSessionId();
                // A failure (AudioManager.ERROR) from the audio manager is stored as 0.
                Integer sessionId = generatedSessionId == AudioManager.ERROR ? 0 : generatedSessionId;
                stateHolder.state = sessionId;
                StateUpdateTask update = new StateUpdateTask(stateHolder, sessionId, 0);
                HandlerWrapper stateHandler = (HandlerWrapper) stateHolder.handler;
                // The update is dropped once the handler's looper thread has ended, though state
                // is already set.
                if (stateHandler.handler.getLooper().getThread().isAlive()) {
                    stateHandler.post(update);
                }
                return;
            }
            case 12: {
                AnalyticsDispatcher analytics = ((PlayerInternal) this.target).analytics;
                analytics.sendEvent(analytics.currentEventTime(), 1034, new EventInvoker(21));
                return;
            }
            case 13: {
                QueuedMessage message = (QueuedMessage) this.target;
                try {
                    synchronized (message) {
                    }
                    try {
                        // markProcessed(true) runs in finally, so the message is marked even when
                        // handling throws; a PlayerException is logged and rethrown unchecked,
                        // since run cannot throw checked exceptions.
                        message.target.handleMessage(message.type, message.payload);
                        return;
                    } finally {
                        message.markProcessed(true);
                    }
                } catch (PlayerException exception) {
                    MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception);
                    throw new RuntimeException(exception);
                }
            }
            case 14: {
                SessionEvent sessionEvent = (SessionEvent) this.target;
                ArrayList pendingTasks = sessionEvent.pendingTasks;
                // Tasks run in order from the front until the list empties or an active request
                // appears; each is removed only after it runs, so one that throws stays at the
                // head.
                while (!pendingTasks.isEmpty() && sessionEvent.activeRequest == null) {
                    ((PendingTask) pendingTasks.get(0)).action.run();
                    pendingTasks.remove(0);
                }
                return;
            }
            case 15: {
                AnalyticsDispatcher analytics = (AnalyticsDispatcher) this.target;
                analytics.sendEvent(analytics.currentEventTime(), 1028, new EventInvoker(28));
                analytics.listeners.release();
                return;
            }
            // Completes the plugin's pending result with the error code license_timeout and a
            // message.
            case 16:
                ((TencentPlayerPlugin) this.target).completePendingResult("license_timeout", "腾讯播放器 License 校验超时", null);
                return;
            case 17:
                ((ListenerRegistry) this.target).sendEvent(-1, new AnalyticsEvent(25));
                return;
            case 18: {
                AudioTrackState trackState = (AudioTrackState) this.target;
                // Once inactiveTime reaches 300000, it flags the owning renderer state for reset
                // and restarts the count at 0; below that, nothing changes.
                if (trackState.inactiveTime >= 300000) {
                    ((AudioRendererState) trackState.callback.owner).resetPending = true;
                    trackState.inactiveTime = 0L;
                    return;
                }
                return;
            }
            case 19:
                ((io.flutter.plugin.platform.p_2) this.target).e(false);
                return;
            case 20:
                ((Toolbar) this.target).m();
                return;
            case 21:
                ((PostedAction) this.target).perform();
                return;
            case 22: {
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                Executor executor = serialExecutor.executor;
                ConcurrentLinkedQueue queue = serialExecutor.queue;
                AtomicBoolean running = serialExecutor.running;
                // compareAndSet lets only one run drain at a time, and a run that loses the race
                // just returns. The winner runs at most one task and reposts itself in finally
                // while the queue has work, so tasks run one after another in queue order.
                if (running.compareAndSet(false, true)) {
                    try {
                        Runnable task = (Runnable) queue.poll();
                        if (task != null) {
                            task.run();
                        }
                        return;
                    } finally {
                        running.set(false);
                        if (!queue.isEmpty()) {
                            executor.execute(new TaskRunnable(22, serialExecutor));
                        }
                    }
                } else {
                    return;
                }
            }
            case 23: {
                CodecCallback codecCallback = (CodecCallback) this.target;
                synchronized (codecCallback.lock) {
                    if (!codecCallback.shutDown) {
                        // Each run uses up one pending flush, and nothing happens after shutdown.
                        // For example, a count of 2 drops to 1 with no flush, and a count of 1
                        // drops to 0 and flushes. Going below 0 stores an IllegalStateException as
                        // pendingError instead.
                        long pendingFlushes = codecCallback.pendingFlushes - 1;
                        codecCallback.pendingFlushes = pendingFlushes;
                        if (pendingFlushes <= 0) {
                            if (pendingFlushes < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (codecCallback.lock) {
                                    codecCallback.pendingError = illegalStateException;
                                }
                                return;
                            }
                            codecCallback.flush();
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
            case 24:
                ((FlutterInitTask) this.target).loader.flutterJNI.prefetchDefaultFontManager();
                return;
            case 25:
                loadTypeface();
                return;
            // Any kind not listed above, such as 26, treats target as ScheduledWork.
            default:
                ((ScheduledWork) this.target).execute();
                return;
        }
    }
}
