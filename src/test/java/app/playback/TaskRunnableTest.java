/*
 * Tests TaskRunnable, a runnable that does one job on a target chosen by an int kind, plus a
 * second form that takes a PlayerInternal and a value. post() queues one task on the main looper
 * and idles it, so each assertion sees the job finished, checked through the state and callbacks
 * of the small objects it acts on. Several tests share the seen list, and their assertions depend
 * on the order in which entries were added. The nested ContentProvider serves a font file for the
 * emoji loader test.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsDispatcher;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.FontRequest;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.m_2;

import app.backpress.PendingCallback;
import app.decoder.FontCallbackHolder;

import audio.AudioRendererState;
import audio.AudioTrackState;
import audio.TrackCallback;

import bandwidth.BandwidthEstimator;
import bandwidth.BandwidthListener;

import callbacks.EventInvoker;

import codec.CodecCallback;

import com.google.android.material.sidesheet.SideSheetBehavior;

import common.TypefaceTarget;

import concurrent.SerialExecutor;

import delegate.DeferredDelegate;

import emoji.FontRequestLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mediautil.BackgroundStateHolder;
import mediautil.HandlerWrapper;
import mediautil.ListenerRegistry;
import mediautil.NetworkTypeObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import player.PlayerImpl;
import player.PlayerInternal;
import player.QueuedMessage;

import scheduling.ScheduledWork;

import session.SessionEvent;

import sidesheet.SheetStateTask;

import tasks.PendingTask;

import video.FrameReleaseHelper;
import video.FrameTracker;
import video.VsyncListener;

import widget.PostedAction;
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Object> seen = new ArrayList<>();

    private void post(int kind, Object target) {
        main.post(new TaskRunnable(kind, target));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkChangeResetsTheEstimate() {
        BandwidthEstimator estimator = new BandwidthEstimator(context, false);
        // A nonzero weight lets the test see it reset after the network change.
        estimator.percentiles.totalWeight = 9;
        BandwidthListener listener = new BandwidthListener(estimator);
        NetworkTypeObserver observer = new NetworkTypeObserver(context);
        // The listener is also held in a local, so the weak reference still reaches it when the
        // broadcast arrives.
        observer.listeners.add(new WeakReference<>(listener));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With Wi-Fi reported as active, the broadcast moves the estimator to network type 2 with
        // a bitrate estimate of 6,000,000 and country US, and clears the percentile weight.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(2, estimator.networkType);
        assertEquals(6_000_000L, estimator.bitrateEstimate);
        assertEquals("US", estimator.countryCode);
        assertEquals(0, estimator.percentiles.totalWeight);
    }

    @Test
    public void playerWorkRunsOnHandlers() throws Exception {
        BackgroundStateHolder session = new BackgroundStateHolder(new HandlerWrapper(main), -5);
        // Kind 11 on a PlayerImpl publishes the holder's current state.
        post(11, new PlayerImpl(context, Looper.getMainLooper(), session));
        assertEquals(session.state, session.published);

        AnalyticsDispatcher analytics = new AnalyticsDispatcher();
        analytics.listeners.listeners.add((util.Consumer) seen::add);
        PlayerInternal internal = new PlayerInternal(new HandlerWrapper(main), analytics);
        // Given the value 0, the task reports an event of kind 21 to the analytics listeners.
        // Given a QueuedMessage, it hands type and payload to the message's target and marks the
        // message processed and delivered.
        main.post(new TaskRunnable(internal, 0));
        QueuedMessage message = new QueuedMessage((type, payload) -> seen.add(type + ":" + payload), 7, "go");
        main.post(new TaskRunnable(internal, message));
        idle();
        assertEquals(21, ((EventInvoker) seen.get(0)).kind);
        assertEquals("7:go", seen.get(1));
        assertTrue(message.processed && message.delivered);

        ListenerRegistry registry = new ListenerRegistry();
        registry.listeners.add((util.Consumer) seen::add);
        post(17, registry);
        // Kind 17 sends an AnalyticsEvent of kind 25 to the registry's listeners.
        assertEquals(25, ((analytics.AnalyticsEvent) seen.get(2)).kind);

        post(15, analytics);
        // Kind 15 reports an event of kind 28 and then releases the listener set.
        assertEquals(28, ((EventInvoker) seen.get(3)).kind);
        assertTrue(analytics.listeners.released);
    }

    @Test
    public void audioOutputPieces() {
        AudioRendererState renderer = new AudioRendererState();
        AudioTrackState track = new AudioTrackState(new TrackCallback(renderer));
        track.inactiveTime = 300000;
        // Kind 18 marks the renderer for reset and zeroes the track's inactive time.
        post(18, track);
        assertTrue(renderer.resetPending);
        assertEquals(0, track.inactiveTime);

        CodecCallback codec = new CodecCallback();
        codec.onInputBufferAvailable(null, 4);
        // With two pending flushes, the first run leaves the queued input buffer and the second
        // clears it.
        codec.pendingFlushes = 2;
        post(23, codec);
        assertEquals(1, codec.inputBuffers.size());
        post(23, codec);
        assertTrue(codec.inputBuffers.isEmpty());
    }

    @Test
    public void flushCountBelowZeroIsAnErrorNotAFlush() {
        CodecCallback codec = new CodecCallback();
        codec.onInputBufferAvailable(null, 4);
        // With no flush pending, the count drops to -1; the task records an IllegalStateException
        // and keeps the buffer.
        post(23, codec);
        assertEquals(-1, codec.pendingFlushes);
        assertTrue(codec.pendingError instanceof IllegalStateException);
        assertEquals(1, codec.inputBuffers.size());
    }

    @Test
    public void processLifecycleSendsPauseThenStop() {
        b0_2 process = new b0_2();
        process.c = false;
        process.d = false;
        process.f.observers.add((source, event) -> seen.add(event));
        // Kind 5 sends ON_PAUSE and then ON_STOP to the observers, in that order.
        post(5, process);
        assertEquals(List.of(m_2.ON_PAUSE, m_2.ON_STOP), seen);
        assertTrue(process.d);
    }

    @Test
    public void taskPlumbing() {
        VsyncListener vsync = new VsyncListener();
        post(3, vsync);
        // Advancing the clock 50 ms gives the vsync listener a frame to sample before its time is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        long sampled = vsync.sampledVsyncTimeNs;
        post(1, new FrameReleaseHelper(vsync));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The FrameReleaseHelper task makes the listener take a later sample.
        assertTrue(sampled > 0 && vsync.sampledVsyncTimeNs > sampled);
        FrameTracker frames = new FrameTracker();
        frames.pendingCount = 2;
        post(2, frames);
        // Kind 2 lowers the pending frame count by one.
        assertEquals(1, frames.pendingCount);
        SideSheetBehavior sheet = new SideSheetBehavior();
        sheet.j = 2;
        post(4, new SheetStateTask(sheet));
        assertEquals(0, sheet.j);

        PendingCallback pending = new PendingCallback(() -> seen.add("callback"));
        post(6, pending);
        // Posted twice, the callback runs only once, because a run that succeeds leaves nothing
        // for the second post; compare the throwing case below.
        post(6, pending);
        DeferredDelegate delegate = new DeferredDelegate();
        delegate.pending = () -> seen.add("deferred");
        // Kind 7 runs the delegate's pending runnable.
        post(7, delegate);
        SessionEvent session = new SessionEvent();
        session.pendingTasks.add(new PendingTask(() -> seen.add("first")));
        session.pendingTasks.add(new PendingTask(() -> session.activeRequest = "request"));
        session.pendingTasks.add(new PendingTask(() -> seen.add("third")));
        post(14, session);
        // Tasks run in order until the second one sets activeRequest; the third stays queued and
        // never adds to seen.
        assertEquals(1, session.pendingTasks.size());
        Activity activity = Robolectric.setupActivity(Activity.class);
        Toolbar toolbar = new Toolbar(activity);
        toolbar.getMenu().add("more");
        // The toolbar is placed in an activity's content view so that it is attached when kind 20
        // opens its overflow menu.
        activity.setContentView(toolbar);
        post(20, toolbar);
        assertTrue(toolbar.isOverflowMenuShowing());
        View view = new View(context);
        view.setOnClickListener(v -> seen.add("click"));
        // Kind 21 performs a click on the PostedAction's view.
        post(21, new PostedAction(view));
        // The executor posts through the main handler, so a and b run in the order given once the
        // looper idles.
        SerialExecutor serial = new SerialExecutor(main::post);
        serial.execute(() -> seen.add("a"));
        serial.execute(() -> seen.add("b"));
        idle();
        // Kind 40 runs the ScheduledWork's runnable.
        post(40, new ScheduledWork(() -> seen.add("work")));
        assertEquals(List.of("callback", "deferred", "first", "click", "a", "b", "work"), seen);
    }

    @Test
    public void emojiFontLoadsFromTheProvider() throws Exception {
        byte[] font = new byte[60];
        ByteBuffer bytes = ByteBuffer.wrap(font);
        bytes.putInt(0, 0x00010000).putShort(4, (short) 1).putInt(12, 0x6D657461).putInt(20, 28).putInt(24, 32);
        bytes.putInt(28, 1).putInt(40, 1).putInt(44, 0x456D6A69).putInt(48, 28).putInt(52, 4).putInt(56, 0x01020304);
        // The provider opens this static file, so it must be set before the loader asks for the
        // font.
        FontProvider.font = new File(context.getCacheDir(), "emoji.ttf");
        Files.write(FontProvider.font.toPath(), font);
        ProviderInfo info = new ProviderInfo();
        info.authority = "fonts.test";
        info.packageName = context.getPackageName();
        info.name = FontProvider.class.getName();
        Robolectric.buildContentProvider(FontProvider.class).create(info);
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        // Giving the package a signature of the single byte 7 makes it match the certificate list
        // in the FontRequest below.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(info.packageName).signatures = new Signature[] {new Signature(new byte[] {7})};
        com.bumptech.glide.d_2 callback = new com.bumptech.glide.d_2();
        FontRequestLoader loader = new FontRequestLoader(context, new FontRequest("fonts.test", info.packageName, "emoji", List.of(List.of(new byte[] {7}))), callback);
        // Kind 25 fetches the font through the provider; on success no failure is recorded, the
        // metadata is filled in, and the loader drops its callback.
        post(25, loader);
        assertNull(callback.failure);
        assertEquals(0x04030201, callback.metadataRepo.metadata.getInt(0));
        assertNull(loader.callback);

        TextView text = new TextView(context);
        new FontCallbackHolder(new TypefaceTarget(text, Typeface.BOLD)).onRetrieved(callback.metadataRepo.typeface);
        // The idle lets any work posted by onRetrieved run before the typeface style is read.
        idle();
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
    }

    /** A font provider that serves one font file. */
    public static class FontProvider extends ContentProvider {
        /**
         * This is set by the test before any fetch; openFile serves whatever file it names.
         */
        static File font;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query answers one row with _id 1 and result_code 0, whatever the uri or
            // arguments.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "result_code"});
            cursor.addRow(new Object[] {1, 0});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(font, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void throwingCallbackStaysSet() {
        Runnable failing = () -> {
            throw new IllegalStateException("boom");
        };
        PendingCallback pending = new PendingCallback(failing);
        // The task runs directly rather than posted, so its exception reaches assertThrows.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(6, pending).run());
        // The callback is still set after throwing, so a later run would try it again.
        assertSame(failing, pending.callback);
    }

    @Test
    public void drainThatLosesTheRaceRunsNothing() {
        SerialExecutor serial = new SerialExecutor(Runnable::run);
        serial.queue.add(() -> seen.add("task"));
        serial.running.set(true);
        // With running already set, kind 22 runs nothing and leaves the task in the queue.
        new TaskRunnable(22, serial).run();
        assertTrue(seen.isEmpty());
        assertEquals(1, serial.queue.size());
    }
}
