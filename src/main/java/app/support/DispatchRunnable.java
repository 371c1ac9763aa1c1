/*
 * One Runnable that holds a type code and, in run(), performs one of several unrelated jobs. These
 * are storing a value, unregistering lifecycle callbacks, stopping an activity by reflection,
 * draining a limited dispatcher's queue, delivering a typeface, passing a result, reading UDP
 * messages and running an executor task. subject and payload carry each job's arguments, and their
 * casts in run() must match the type code. subject is not final because the draining job replaces
 * it with each next task.
 */
package app.support;

import app.decoder.FontCallbackHolder;

import app.playback.CacheEditor;

import android.app.Application;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;

import common.TypefaceTarget;

import consumer.ResultHolder;

import context.EmptyContext;

import coroutines.ExceptionHandlers;
import coroutines.TaskDispatcher;

import dispatch.LimitedTaskDispatcher;

import dlna.DlnaMessageListener;
import dlna.DlnaMessageThread;

import executor.ExecutorThreadFactory;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.Charset;

import recreation.ActivityRecreator;

public final class DispatchRunnable implements Runnable {
    public final Object payload;
    public Object subject;
    public final int type;

    public DispatchRunnable(Object subject, int type, Object payload) {
        this.type = type;
        this.subject = subject;
        this.payload = payload;
    }

    /**
     * Differs from the first constructor only in argument order. The boolean is ignored.
     */
    public DispatchRunnable(Object payload, Object subject, int type, boolean marker) {
        this.type = type;
        this.payload = payload;
        this.subject = subject;
    }

    @Override
    public void run() {
        // Codes 0 to 6 select the cases below. Any other value, negative ones included, runs the
        // executor task in default.
        switch (this.type) {
            case 0:
                RecreationCallbacks holder = (RecreationCallbacks) this.subject;
                holder.value = this.payload;
                return;
            case 1:
                Application application = (Application) this.payload;
                RecreationCallbacks holder2 = (RecreationCallbacks) this.subject;
                application.unregisterActivityLifecycleCallbacks(holder2);
                return;
            case 2:
                try {
                    Object activity = this.subject;
                    Object performStopActivity = this.payload;
                    // stopMethod takes an extra reason string. When it is null, the two-argument
                    // legacyStopMethod is used instead, and if that one is also null the call
                    // throws a NullPointerException, which the RuntimeException branch swallows.
                    Method method = ActivityRecreator.stopMethod;
                    if (method != null) {
                        method.invoke(performStopActivity, activity, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.legacyStopMethod.invoke(performStopActivity, activity, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are swallowed. Exceptions thrown
                    // inside the invoked method arrive wrapped in InvocationTargetException and
                    // reach the logging branch.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                }
                return;
            case 3:
                // Runs queued tasks; after 16 in a row it hands itself back to the dispatcher when that one needs dispatching.
                LimitedTaskDispatcher limitedDispatcher = (LimitedTaskDispatcher) this.payload;
                TaskDispatcher dispatcher = limitedDispatcher.dispatcher;
                // Example: dispatching is needed, and subject plus 19 queued tasks make 20. The
                // loop runs tasks 1 to 16, fetches task 17 into subject and redispatches itself,
                // so task 17 runs first on the next pass. If dispatching is never needed, the loop
                // continues until the queue is empty.
                int processed = 0;
                do {
                    try {
                        ((Runnable) this.subject).run();
                    } catch (Throwable error) {
                        // A failing task is reported to the handler, and the loop moves on to the
                        // next task.
                        ExceptionHandlers.handle(EmptyContext.INSTANCE, error);
                    }
                    Runnable next = limitedDispatcher.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.subject = next;
                } while (++processed < 16 || !dispatcher.isDispatchNeeded());
                dispatcher.dispatch(limitedDispatcher, this);
                return;
            case 4:
                FontCallbackHolder holder3 = (FontCallbackHolder) this.subject;
                Typeface typeface = (Typeface) this.payload;
                ((TypefaceTarget) holder3.target).onTypeface(typeface);
                return;
            case 5:
                ((ResultHolder) this.subject).accept(this.payload);
                return;
            case 6:
                CacheEditor cacheEditor = (CacheEditor) this.subject;
                try {
                    if (cacheEditor == null) {
                        // A null subject throws a NullPointerException here, which the outer catch
                        // logs before returning.
                        throw null;
                    }
                    // One 2048-byte buffer is reused for every packet. Longer datagrams are cut to
                    // that size, and each message becomes a String using getLength() before the
                    // next receive overwrites the buffer.
                    byte[] buffer = new byte[2048];
                    // receive() blocks, so the dirty flag is only checked again after a packet
                    // arrives or an IOException occurs.
                    while (cacheEditor.dirty) {
                        DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length);
                        try {
                            ((DatagramSocket) cacheEditor.extra).receive(datagramPacket);
                            String message = new String(datagramPacket.getData(), 0, datagramPacket.getLength(), (Charset) cacheEditor.entry);
                            Log.i("DLNA UdpHelper", "Receive：" + message);
                            datagramPacket.getAddress();
                            DlnaMessageListener listener = (DlnaMessageListener) this.payload;
                            DlnaMessageThread messageThread = new DlnaMessageThread();
                            messageThread.message = message;
                            messageThread.listener = listener;
                            messageThread.start();
                        } catch (IOException e) {
                            // An IOException from one receive is printed and the loop continues.
                            // Other exceptions end the loop through the outer catch.
                            e.printStackTrace();
                        }
                    }
                    return;
                } catch (Exception e) {
                    Log.e("Error", "初始化失败");
                    e.printStackTrace();
                    return;
                }
            default:
                ExecutorThreadFactory factory = (ExecutorThreadFactory) this.payload;
                // The policy is set on the current worker thread before the task runs, so any
                // network access in the task kills the process through penaltyDeath.
                if (factory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.subject).run();
                    return;
                } catch (Throwable error) {
                    factory.errorStrategy.getClass();
                    // The throwable is never rethrown. It is logged only when the tag allows
                    // Log.ERROR.
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", error);
                        return;
                    }
                    return;
                }
        }
    }
}
