/*
 * Connects a Flutter texture and a per-session method channel to a lazily created media player.
 * The constructor wraps the registry's SurfaceTexture in a Surface and registers this object as
 * the channel's call handler. Incoming calls arrive in r, which creates the engine on the first
 * "load", picks a media source type from keywords in the URL path, and answers each call. Every
 * outbound notification passes through sendEvent, which adds position, duration, buffered position
 * and speed to the payload. release runs only once and is guarded by the released flag; after it,
 * sendEvent drops events and r answers every call with an error.
 */
package app.nativeplayer;

import app.playback.g_2;
import app.playback.n_2;

import app.decoder.i;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import androidx.fragment.app.o;
import androidx.fragment.app.v0_2;
import androidx.media3.exoplayer.dash.DashMediaSource$Factory;
import androidx.media3.exoplayer.hls.HlsMediaSource$Factory;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory;

import app.dlna.ResultChannel;

import app.messaging.Messenger;
import app.messaging.MethodCall;

import c1.b0_2;
import c1.f0;
import c1.k0_2;

import f6.a0_2;
import f6.p_2;
import f6.r0_2;

import g1.c1_2;
import g1.e0_2;
import g1.e1_2;
import g1.h0_2;
import g1.i0_2;
import g1.j1_2;
import g1.l0_2;

import h1.e_2;

import io.flutter.embedding.engine.renderer.h_2;
import io.flutter.embedding.engine.renderer.k_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import k1.t_2;

import l.b3_2;

import m1.l_2;

import player.DeviceIdListener;

import t6.d0_2;

import u1.t0_2;

import w7.m_2;

import x1.q_2;

import z0.g0_2;
import z0.q0_2;
import z0.s_2;
import z0.u_2;
import z0.v_2;
import z0.x0_2;
import z0.x_2;
import z0.y_2;

import z4.r_2;

/**
 * Flutter 侧引擎容器：Texture + `ark_native_player/texture_<id>` 通道。通知始终经
 * [sendEvent] 走 `event` 一种形态（`diagnostic` 字段区分诊断类型）。
 */
public final class NativePlayerSession implements m_2 {
    /**
     * Log tag for this class; most lines also carry the session id in brackets.
     */
    private static final String TAG = "ArkNativePlayer";

    /**
     * Application context handed to each new engine; the load path later reads it back as
     * engine.appContext for the data source factory.
     */
    public final Context appContext;
    public final int sessionId;
    /**
     * Its SurfaceTexture backs surface, its field a is logged as the texture id, and release()
     * releases it last.
     */
    public final h_2 textureEntry;
    /**
     * Created once in the constructor, attached to each engine when that engine is created, and
     * released only after the engine has been torn down.
     */
    public final Surface surface;
    /**
     * Its handler is this session from construction until release() sets it to null.
     */
    public final v0_2 channel;
    /**
     * Bound to the main looper; release() clears its whole queue, so posted work that has not yet
     * run is dropped.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until the first "load", survives "stop", and is set to null only in release();
     * sendEvent reads positions through it.
     */
    public PlayerEventListener engine;
    /**
     * Set once and never reset; sendEvent and r check it first.
     */
    public boolean released = false;

    public NativePlayerSession(Context ctx, k_2 textureRegistry, Messenger messenger, int id) {
        this.appContext = ctx.getApplicationContext();
        this.sessionId = id;

        // The entry returned here supplies both the SurfaceTexture used below and the texture id
        // logged at the end of the constructor.
        textureEntry = textureRegistry.e();
        SurfaceTexture st = textureEntry.b.surfaceTexture();
        // A 1920x1080 default buffer is used until a "videoSize" diagnostic with positive
        // dimensions resizes it in sendDiagnostic.
        st.setDefaultBufferSize(1920, 1080);
        surface = new Surface(st);

        // The channel is built from the session id and the "ark_native_player/texture_" prefix, so
        // each session gets its own channel.
        channel = new v0_2(messenger, g_2.g(id, "ark_native_player/texture_"));
        // Registering this object as handler routes every incoming call to r.
        channel.R(this);
        Log.d(TAG, "[" + id + "] session created, textureId=" + textureEntry.a);
        // This work runs later on the main thread; if release() runs first, clearing the handler's
        // queue drops it.
        mainHandler.post(new o(3, this));
    }

    /** 引擎缓冲状态 → `event{type:"buffering"}`。 */
    public final void notifyBuffering(boolean buffering) {
        java.util.HashMap<String, Object> p = new java.util.HashMap<>();
        p.put("buffering", buffering);
        // Passes through sendEvent, so the payload also carries position and speed and nothing is
        // sent after release.
        sendEvent("buffering", p);
    }

    /**
     * 诊断事件走统一 `event` 通道，`diagnostic` 字段区分具体类型。
     */
    public final void sendDiagnostic(String diagnostic, java.util.HashMap<String, Object> fields) {
        // Copying keeps the caller's map free of the added "diagnostic" key.
        java.util.HashMap<String, Object> m = new java.util.HashMap<>(fields);
        m.put("diagnostic", diagnostic);
        if ("videoSize".equals(diagnostic)) {
            // 按视频原始分辨率重设 SurfaceTexture 缓冲。
            Object w = fields.get("videoWidth");
            Object h = fields.get("videoHeight");
            // Both values must be boxed Integers above zero: videoWidth 1280 and videoHeight 720
            // resize the buffer to 1280x720, while a Long value or a 0 leaves it unchanged.
            if (w instanceof Integer && h instanceof Integer && (Integer) w > 0 && (Integer) h > 0) {
                textureEntry.b.surfaceTexture().setDefaultBufferSize((Integer) w, (Integer) h);
            }
        }
        // The payload's type is "diagnostic" and its "diagnostic" key names the kind.
        sendEvent("diagnostic", m);
    }

    /**
     * event 一律带播放位置/时长/缓冲位置与播放速度。
     */
    public final void sendEvent(String type, Map<String, ?> fields) {
        // After release, events are dropped without any error.
        if (released) {
            return;
        }
        java.util.HashMap<String, Object> m = new java.util.HashMap<>();
        m.put("type", type);
        // Reading engine into a local once makes all four values come from the same engine
        // reference.
        PlayerEventListener e = engine;
        // -9223372036854775807L marks a missing value (also used when no engine exists) and is
        // reported as 0; other values are clamped at 0. Examples: -200 gives 0, 15000 gives 15000,
        // and no engine gives 0.
        long position = e != null ? e.player.i() : -9223372036854775807L;
        m.put("positionMs", position != -9223372036854775807L ? Math.max(0L, position) : 0L);
        long duration = e != null ? e.player.m() : -9223372036854775807L;
        m.put("durationMs", duration != -9223372036854775807L ? Math.max(0L, duration) : 0L);
        long buffered = e != null ? e.player.c() : -9223372036854775807L;
        m.put("bufferedPositionMs", buffered != -9223372036854775807L ? Math.max(0L, buffered) : 0L);
        // Without an engine the reported speed is 1.0; the float is widened to double before
        // sending.
        m.put("playbackSpeed", (double) (e != null ? e.speed : 1f));
        // Caller fields are added last, so a caller key such as "type" or "positionMs" overrides
        // the base value.
        m.putAll(fields);
        // Sent as the "event" method with a null result callback, so no reply is awaited.
        channel.F("event", m, null);
    }

    public final void release() {
        // A second call returns at once, so dispose and external callers may both call release.
        if (released) {
            return;
        }
        released = true;
        Log.d(TAG, "[" + sessionId + "] session releasing");
        // Clearing the queue also drops the constructor's posted work if it is still pending.
        mainHandler.removeCallbacksAndMessages(null);
        // Detaching the handler stops new calls from reaching r while teardown runs.
        channel.R(null);
        if (engine != null) {
            // 先从播放器解绑输出 surface。
            engine.player.E();
            engine.player.y(null);
            engine.player.u(0, 0);
            // engine.released keeps the heavier teardown below from running twice on the same
            // engine.
            if (!engine.released) {
                engine.released = true;
                engine.player.v(engine);
                engine.player.E();
                engine.player.y(null);
                engine.player.u(0, 0);
                // 以下为内联展开的播放器释放流程。
                e0_2 player = engine.player;
                player.getClass();
                String versions;
                // The string read under the class lock is used only in the log line that follows.
                synchronized (y_2.class) {
                    versions = y_2.b;
                }
                c1.a_2.j("ExoPlayerImpl",
                        "Release " + Integer.toHexString(System.identityHashCode(player)) + " [AndroidXMedia3/1.9.2] [" + k0_2.a
                                + "] [" + versions + "]");
                player.E();
                player.y.c(false);
                player.z.b(false);
                player.A.a(false);
                androidx.lifecycle.v0_2 deviceIdHolder = player.E;
                // Unregistration happens only on API 34 and above, and only while the weakly held
                // context is still alive.
                if (deviceIdHolder != null && Build.VERSION.SDK_INT >= 34) {
                    Context context = (Context) ((WeakReference) deviceIdHolder.primary).get();
                    if (context != null) {
                        context.unregisterDeviceIdChangeListener((DeviceIdListener) deviceIdHolder.secondary);
                    }
                }
                b0_2 listenerSet = player.D;
                listenerSet.f.a.removeCallbacksAndMessages(null);
                listenerSet.a.v(listenerSet.b);
                l0_2 internalPlayer = player.m;
                boolean releasedInTime;
                // A release message is sent and awaited only if the internal player has not
                // already been flagged and its thread is still alive; otherwise the step counts as
                // done.
                if (!internalPlayer.J && internalPlayer.j.getThread().isAlive()) {
                    internalPlayer.J = true;
                    c1.f_2 releaseCondition = new c1.f_2(internalPlayer.p);
                    internalPlayer.h.a(7, releaseCondition).b();
                    releasedInTime = releaseCondition.b(internalPlayer.u);
                } else {
                    releasedInTime = true;
                }
                // When releaseCondition.b reports false, an extra event is queued on player.n
                // before player.n.d() runs.
                if (!releasedInTime) {
                    player.n.e(10, new f9.a_2(3));
                }
                player.n.d();
                player.k.a.removeCallbacksAndMessages(null);
                y1.f_2 bandwidthMeter = player.u;
                e_2 analytics = player.s;
                CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) bandwidthMeter.c.b;
                // Removing entries during this loop does not throw, because CopyOnWriteArrayList
                // iterators work on a snapshot; only entries whose b is this player's analytics
                // object are flagged and removed.
                for (y1.c_2 entry : (CopyOnWriteArrayList<y1.c_2>) listeners) {
                    if (entry.b == analytics) {
                        entry.c = true;
                        listeners.remove(entry);
                    }
                }
                if (player.c0.p) {
                    player.c0 = player.c0.a();
                }
                // Each step stores its result back in player.c0, so the next step builds on the
                // updated info.
                e1_2 idleInfo = e0_2.r(player.c0, 1);
                player.c0 = idleInfo;
                e1_2 resetInfo = idleInfo.c(idleInfo.b);
                player.c0 = resetInfo;
                resetInfo.q = resetInfo.s;
                player.c0.r = 0L;
                e_2 analyticsCollector = player.s;
                f0 analyticsHandler = analyticsCollector.h;
                analyticsHandler.getClass();
                analyticsHandler.c(new a1.b_2(15, analyticsCollector));
                // This is the player's own Surface reference, separate from the session surface
                // released below.
                Surface surface = player.R;
                if (surface != null) {
                    surface.release();
                    player.R = null;
                }
                p_2 emptyCues = b1.c_2.b;
                player.a0 = true;
            }
            // Once released, the session never creates another engine, because r rejects every
            // later call.
            engine = null;
        }
        // The session surface and texture are released only after the player has been detached
        // from them.
        surface.release();
        textureEntry.release();
    }

    @Override
    public final void r(MethodCall call, ResultChannel method) {
        // Once released, every call, including a repeated "dispose", receives error code
        // "released".
        if (released) {
            method.error("released", "Player session released", null);
            return;
        }
        switch (call.method) {
            case "load": {
                Object raw = call.arguments;
                // Arguments that are not a map count as missing, so the url check below fails.
                Map<?, ?> args = (raw instanceof Map<?, ?>) ? (Map<?, ?>) raw : null;
                Object urlObj = args != null ? args.get("url") : null;
                // A missing or blank url is reported only as an "error" event; the call itself
                // still succeeds with a null result.
                if (!(urlObj instanceof String trimmedCheck) || trimmedCheck.trim().isEmpty()) {
                    sendEvent("error", Collections.singletonMap("message", "url required"));
                    method.success(null);
                    return;
                }
                String url = ((String) urlObj).trim();
                Object hObj = args.get("headers");
                // Headers that are not a map are treated as no headers.
                Map<?, ?> headersMap = (hObj instanceof Map<?, ?>) ? (Map<?, ?>) hObj : Collections.emptyMap();
                // Autoplay defaults to true; only an explicit Boolean false turns it off, so a
                // missing value or the string "false" still autoplays.
                boolean autoplay = !(args.get("autoplay") instanceof Boolean b && !b);
                Object startObj = args.get("startPositionMs");
                // Any Number is accepted and truncated, so 1500.9 becomes 1500 ms; a missing value
                // starts at 0.
                long startMs = startObj instanceof Number number ? number.longValue() : 0L;
                // When no engine exists yet, this event reports zero for every position.
                sendEvent("buffering", Collections.singletonMap("buffering", true));
                // The engine is created once and reused by every later load, including loads after
                // "stop".
                if (engine == null) {
                    PlayerEventListener listener = new PlayerEventListener(appContext);
                    listener.eventSink = this;
                    Surface surface = this.surface;
                    e0_2 newPlayer = listener.player;
                    newPlayer.E();
                    newPlayer.y(surface);
                    // The session surface is always created in the constructor, so this is always
                    // -1.
                    int size = surface == null ? 0 : -1;
                    newPlayer.u(size, size);
                    engine = listener;
                    Log.d(TAG, "[" + sessionId + "] engine created and surface attached");
                }
                // started is cleared on every load, before the new media item is set.
                engine.started = false;
                q_2 trackSelector = engine.trackSelector;
                x1.k_2 selectorParameters;
                // The current parameters are read under trackSelector.c's lock, copied into a
                // builder, and applied back through g.
                synchronized (trackSelector.c) {
                    selectorParameters = trackSelector.f;
                }
                selectorParameters.getClass();
                x1.j_2 parametersBuilder = new x1.j_2(selectorParameters);
                parametersBuilder.b();
                trackSelector.g(parametersBuilder);
                engine.player.E();
                engine.player.A(null);
                Object emptyCues = b1.c_2.b;
                r0_2 emptyItems = r0_2.e;
                long lastPosition = engine.player.c0.s;
                new b1.c_2(emptyItems);
                engine.player.b();
                // At most the first 80 characters of the url are logged; a 200-character url logs
                // 80.
                Log.d(TAG, "engine load url=" + url.substring(0, Math.min(80, url.length())) + " autoplay=" + autoplay
                        + " startPos=" + startMs);
                // 按 URL 构建媒体项，MIME 类型由 URL 中的关键字推断。
                x0_2 clippingBuilder = new x0_2();
                a0_2 emptyListRef = f6.c0_2.b;
                List emptyList = Collections.EMPTY_LIST;
                t_2 liveBuilder = new t_2();
                v_2 requestMetadata = v_2.a;
                Uri uri = Uri.parse(url);
                String mediaType = null;
                // The path is padded with spaces, lowercased, and each run of non-alphanumeric
                // characters becomes one space, so "/live/Index.M3U8" becomes " live index m3u8 ".
                // Only the path is checked, so a query such as "?type=m3u8" does not count, and a
                // null path becomes " null ".
                String lg = (" " + uri.getPath() + " ").toLowerCase().replaceAll("[^a-z0-9]+", " ");
                // Case-insensitive whole words of the path, first rule wins: ".../dashboard/clip.mp4"
                // is progressive, and a path holding both "m3u8" and "dash" is HLS.
                if (lg.contains(" m3u8 ") || lg.contains(" hls ")) {
                    mediaType = "application/x-mpegURL";
                } else if (lg.contains(" mpd ") || lg.contains(" dash ")) {
                    mediaType = "application/dash+xml";
                } else if (lg.contains(" ism ") || lg.contains(" smooth ")) {
                    mediaType = "application/vnd.ms-sstr+xml";
                }
                u_2 localConfig = null;
                if (uri != null) {
                    localConfig = new u_2(uri, mediaType, emptyItems);
                }
                s_2 clipping = new s_2(clippingBuilder);
                z0.t_2 live = new z0.t_2(liveBuilder);
                z0.a0_2 mediaMetadata = z0.a0_2.B;
                // The media item gets an empty id, and only its local configuration carries the
                // url and the chosen MIME type.
                x_2 mediaItem = new x_2("", clipping, localConfig, live, mediaMetadata, requestMetadata);
                e0_2 target = engine.player;
                // 数据源工厂携带请求头。
                e1.m_2 httpFactory = new e1.m_2();
                httpFactory.c = true;
                d0_2 headerStore = (d0_2) httpFactory.d;
                // The header store is reset under its own lock: c is set to null, then the map is
                // cleared and refilled with the call's headers as given.
                synchronized (headerStore) {
                    headerStore.c = null;
                    ((java.util.HashMap) headerStore.b).clear();
                    ((java.util.HashMap) headerStore.b).putAll(headersMap);
                }
                Context context = engine.appContext;
                d0_2 dataSourceFactory = new d0_2(context, httpFactory);
                // The source type follows the MIME type chosen above.
                u1.a_2 mediaSource;
                // Every branch builds its source factory from dataSourceFactory, which carries the
                // request headers.
                if ("application/x-mpegURL".equals(mediaType)) {
                    HlsMediaSource$Factory hlsMediaSourceFactory = new HlsMediaSource$Factory(dataSourceFactory);
                    localConfig.getClass();
                    // A default extractor is created only when the factory does not already have
                    // one.
                    if (hlsMediaSourceFactory.b == null) {
                        m1.c_2 defaultExtractor = new m1.c_2();
                        defaultExtractor.a = new t4.o(21);
                        hlsMediaSourceFactory.b = defaultExtractor;
                    }
                    m1.c_2 extractor = hlsMediaSourceFactory.b;
                    extractor.b = hlsMediaSourceFactory.c;
                    n1.s_2 playlistParser = hlsMediaSourceFactory.d;
                    List streamKeys = localConfig.c;
                    // The parser is wrapped only when the local configuration lists stream keys;
                    // otherwise the factory's parser is used directly.
                    n1.s_2 filteredParser = !streamKeys.isEmpty() ? new app.bridge.DelegateWrapper(playlistParser, streamKeys, 5, false) : playlistParser;
                    b3_2 sourceFactory = hlsMediaSourceFactory.a;
                    t4.o compositeFactory = hlsMediaSourceFactory.f;
                    hlsMediaSourceFactory.g.a(mediaItem);
                    l1.f_2 drmManager = l1.f_2.a;
                    t4.o loadPolicy = hlsMediaSourceFactory.h;
                    m6.a_2 trackerFactory = hlsMediaSourceFactory.e;
                    b3_2 trackerSourceFactory = hlsMediaSourceFactory.a;
                    trackerFactory.getClass();
                    n1.c_2 playlistTracker = new n1.c_2(trackerSourceFactory, loadPolicy, filteredParser);
                    long elapsedOffset = hlsMediaSourceFactory.k;
                    boolean allowChunkless = hlsMediaSourceFactory.i;
                    int metadataType = hlsMediaSourceFactory.j;
                    mediaSource = new l_2(mediaItem, sourceFactory, extractor, compositeFactory, drmManager, loadPolicy, playlistTracker, elapsedOffset, allowChunkless, metadataType);
                } else if ("application/dash+xml".equals(mediaType)) {
                    DashMediaSource$Factory dashMediaSourceFactory = new DashMediaSource$Factory(dataSourceFactory);
                    localConfig.getClass();
                    k1.e_2 manifestParser = new k1.e_2();
                    List streamKeys = localConfig.c;
                    // Same rule as the other branches: the new manifest parser is wrapped only
                    // when stream keys exist.
                    y1.o filteredParser = !streamKeys.isEmpty() ? new app.bridge.DelegateWrapper(manifestParser, streamKeys, 14, false) : manifestParser;
                    e1.g_2 manifestSourceFactory = dashMediaSourceFactory.b;
                    a8.b_2 chunkSourceFactory = dashMediaSourceFactory.a;
                    t4.o compositeFactory = dashMediaSourceFactory.d;
                    dashMediaSourceFactory.c.a(mediaItem);
                    l1.f_2 drmManager = l1.f_2.a;
                    t4.o loadPolicy = dashMediaSourceFactory.e;
                    long fallbackOffset = dashMediaSourceFactory.f;
                    long minUpdateInterval = dashMediaSourceFactory.g;
                    mediaSource = new j1.h_2(mediaItem, manifestSourceFactory, filteredParser, chunkSourceFactory, compositeFactory, drmManager, loadPolicy, fallbackOffset, minUpdateInterval);
                } else if ("application/vnd.ms-sstr+xml".equals(mediaType)) {
                    SsMediaSource$Factory ssMediaSourceFactory = new SsMediaSource$Factory(dataSourceFactory);
                    localConfig.getClass();
                    t0.a_2 manifestParser = new t0.a_2(2);
                    List streamKeys = localConfig.c;
                    y1.o filteredParser = !streamKeys.isEmpty() ? new app.bridge.DelegateWrapper(manifestParser, streamKeys, 14, false) : manifestParser;
                    e1.g_2 manifestSourceFactory = ssMediaSourceFactory.b;
                    r_2 chunkSourceFactory = ssMediaSourceFactory.a;
                    t4.o compositeFactory = ssMediaSourceFactory.c;
                    ssMediaSourceFactory.d.a(mediaItem);
                    l1.f_2 drmManager = l1.f_2.a;
                    t4.o loadPolicy = ssMediaSourceFactory.e;
                    long liveOffset = ssMediaSourceFactory.f;
                    mediaSource = new s1.c_2(mediaItem, manifestSourceFactory, filteredParser, chunkSourceFactory, compositeFactory, drmManager, loadPolicy, liveOffset);
                } else {
                    c2.m_2 extractorsFactory = new c2.m_2();
                    i progressiveFactory = new i(22, extractorsFactory);
                    t4.o loadPolicy = new t4.o(16);
                    localConfig.getClass();
                    l1.f_2 drmManager = l1.f_2.a;
                    mediaSource = new u1.k0_2(mediaItem, dataSourceFactory, progressiveFactory, drmManager, loadPolicy);
                }
                // 以单个媒体源替换播放列表。
                target.E();
                // The list always holds exactly one source, so the loop below runs once and puts
                // its holder at index 0.
                List mediaSources = Collections.singletonList(mediaSource);
                target.E();
                target.l(target.c0);
                target.i();
                target.H++;
                ArrayList playlist = target.q;
                // The previous playlist entries are cleared before the new one is added.
                playlist.clear();
                ArrayList sourceHolders = new ArrayList();
                for (int index = 0; index < mediaSources.size(); index++) {
                    u1.a_2 source = (u1.a_2) mediaSources.get(index);
                    boolean useLazyPreparation = target.r;
                    c1_2 holder = new c1_2(source, useLazyPreparation);
                    sourceHolders.add(holder);
                    Object uid = holder.b;
                    u1.p_2 maskingSource = holder.a;
                    playlist.add(index, new g1.a0_2(uid, maskingSource));
                }
                t0_2 shuffleIndexOrder = target.M;
                int count = sourceHolders.size();
                shuffleIndexOrder.getClass();
                // The new shuffle order covers count items and uses a Random seeded from a long
                // drawn from the previous order.
                long seed = shuffleIndexOrder.a.nextLong();
                Random random = new Random(seed);
                target.M = new t0_2(random).a(count);
                ArrayList currentPlaylist = target.q;
                t0_2 currentShuffleOrder = target.M;
                j1_2 timeline = new j1_2(currentPlaylist, currentShuffleOrder);
                if (!timeline.p() && timeline.d <= 0) {
                    throw new z0.p_2();
                }
                e1_2 maskedInfo = target.s(target.c0, timeline, target.t(timeline, 0, startMs));
                // State 1 is kept as it is; otherwise the state becomes 4 when timeline.p() is
                // true or timeline.d is not positive, and 2 in every other case.
                int state = maskedInfo.e == 1 ? 1 : timeline.p() || timeline.d <= 0 ? 4 : 2;
                e1_2 newInfo = e0_2.r(maskedInfo, state);
                l0_2 internalPlayer = target.m;
                // startMs is passed through k0_2.J before it goes into message 17 with the new
                // source holders.
                long startPosition = k0_2.J(startMs);
                t0_2 messageShuffleOrder = target.M;
                internalPlayer.h.a(17, new h0_2(sourceHolders, messageShuffleOrder, 0, startPosition)).b();
                target.C(newInfo, 0, !target.c0.b.a.equals(newInfo.b.a) && !target.c0.a.p(), 4, target.j(newInfo), -1);
                e0_2 playControl = engine.player;
                playControl.E();
                // The same call that "play" makes with true and "pause" makes with false, so
                // autoplay false loads the item without the play request.
                playControl.B(1, autoplay);
                // engine.speed is applied again, so a speed set earlier survives a reload, while
                // volume is reset to 1 on every load.
                engine.player.x(new g0_2(engine.speed));
                engine.player.z(1f);
                // 播放器处于空闲状态时执行 prepare。
                e0_2 player = engine.player;
                player.E();
                e1_2 currentInfo = player.c0;
                if (currentInfo.e == 1) {
                    e1_2 preparedInfo = currentInfo.f(null);
                    // The new state is 4 when the prepared info's timeline p() is true, otherwise
                    // 2, and message 29 goes to the internal handler.
                    e1_2 bufferingInfo = e0_2.r(preparedInfo, preparedInfo.a.p() ? 4 : 2);
                    player.H++;
                    f0 internalHandler = player.m.h;
                    internalHandler.getClass();
                    c1.e0_2 message = f0.b();
                    message.a = internalHandler.a.obtainMessage(29);
                    message.b();
                    player.C(bufferingInfo, 1, false, 5, -9223372036854775807L, -1);
                }
                method.success(null);
                break;
            }
            case "play":
                // Without an engine, "play" and "pause" succeed and do nothing.
                if (engine != null) {
                    e0_2 play_0 = engine.player;
                    play_0.E();
                    play_0.B(1, true);
                }
                method.success(null);
                break;
            case "pause":
                if (engine != null) {
                    e0_2 play_2 = engine.player;
                    play_2.E();
                    play_2.B(1, false);
                }
                method.success(null);
                break;
            case "stop":
                // 不 release 引擎；下次 load() 复用实例。
                if (engine != null) {
                    e0_2 pause_0 = engine.player;
                    pause_0.E();
                    pause_0.B(1, false);
                    // The same b() call that "load" makes before replacing the media item.
                    pause_0.b();
                }
                method.success(null);
                break;
            case "seekTo": {
                // A non-numeric argument throws ClassCastException at this cast; a missing one is
                // null and becomes 0.
                Number positionObj = (Number) call.argument("positionMs");
                if (engine != null) {
                    long positionMs = positionObj != null ? positionObj.longValue() : 0L;
                    e0_2 player = engine.player;
                    // Negative targets are clamped, so -500 seeks to 0.
                    long targetMs = Math.max(0L, positionMs);
                    int itemIndex = player.g();
                    player.E();
                    // With item index -1 no seek is issued, but the buffering event and the
                    // success reply below are still sent.
                    if (itemIndex != -1) {
                        a1.o.h(itemIndex >= 0);
                        q0_2 timeline = player.c0.a;
                        if (timeline.p() || itemIndex < timeline.o()) {
                            e_2 analytics = player.s;
                            if (!analytics.i) {
                                h1.a_2 eventTime = analytics.G();
                                analytics.i = true;
                                analytics.L(eventTime, -1, new f9.a_2(23));
                            }
                            player.H++;
                            // When q() is true, only the warning is logged and an update is posted
                            // through owner.k; no seek message is sent.
                            if (player.q()) {
                                c1.a_2.s("ExoPlayerImpl", "seekTo ignored because an ad is playing");
                                e1_2 playbackInfo = player.c0;
                                i0_2 update = new i0_2(playbackInfo);
                                update.c(1);
                                e0_2 owner = player.l.a;
                                owner.k.c(new n_2(owner, 14, update));
                            } else {
                                e1_2 playbackInfo = player.c0;
                                int state = playbackInfo.e;
                                // && binds before ||, so the condition reads: state == 3, or
                                // (state == 4 and timeline.p() is false).
                                e1_2 seekInfo = state == 3 || state == 4 && !timeline.p() ? player.c0.h(2) : playbackInfo;
                                int previousIndex = player.g();
                                e1_2 newInfo = player.s(seekInfo, timeline, player.t(timeline, itemIndex, targetMs));
                                l0_2 internalPlayer = player.m;
                                long seekPosition = k0_2.J(targetMs);
                                internalPlayer.h.a(3, new g1.k0_2(timeline, itemIndex, seekPosition)).b();
                                player.C(newInfo, 0, true, 1, player.j(newInfo), previousIndex);
                            }
                        }
                    }
                }
                // A buffering event is sent even when there is no engine or the seek was skipped.
                sendEvent("buffering", Collections.singletonMap("buffering", true));
                method.success(null);
                break;
            }
            case "setPlaybackSpeed":
                Number speedObj = (Number) call.argument("speed");
                if (engine != null) {
                    // Speed is clamped to 0.25..3, so 5 becomes 3, 0.1 becomes 0.25 and a missing
                    // value becomes 1. It is stored on the engine, so sendEvent reports it and the
                    // next load applies it again. Without an engine the request is not stored.
                    engine.speed = Math.max(0.25f, Math.min(3f, speedObj != null ? speedObj.floatValue() : 1f));
                    engine.player.x(new g0_2(engine.speed));
                }
                method.success(null);
                break;
            case "setVolume":
                Number volObj = (Number) call.argument("volume");
                if (engine != null) {
                    // Volume is clamped to 0..1, so 1.5 becomes 1 and a missing value becomes 1.
                    // It is not stored, and the next load resets it to 1.
                    engine.player.z(Math.max(0f, Math.min(1f, volObj != null ? volObj.floatValue() : 1f)));
                }
                method.success(null);
                break;
            case "setFillMode":
                // engine 已存在时补发一次 videoSize 诊断事件。
                if (engine != null) { sendEvent("diagnostic", Collections.singletonMap("diagnostic", "videoSize")); }
                method.success(null);
                break;
            case "dispose":
                release();
                method.success(null);
                break;
            default:
                // Any other method name is answered as not implemented.
                method.notImplemented();
                break;
        }
    }
}
