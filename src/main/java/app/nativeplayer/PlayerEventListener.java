/*
 * Builds a configured player and turns its callbacks into named events and diagnostic maps that
 * are sent to a NativePlayerSession. The constructor reads the track selector's current
 * parameters, adjusts and applies them, then sets up renderers, the track selector and buffer
 * limits on a builder. It builds the player, applies audio attributes, seek parameters, a flag on
 * player.y and a volume of 1.0, and registers this object as a listener last. Every callback
 * returns at once while eventSink is null, so nothing is emitted until a session assigns itself
 * there. Buffering state is set to true only on playback state 2 and cleared by ready, playing,
 * load completion while in state 3, and rendered frames.
 */
package app.nativeplayer;

import app.playback.o;

import androidx.annotation.NonNull;

import c1.f0;
import c1.n_2;

import f6.a0_2;

import g1.e0_2;
import g1.g_2;
import g1.i;
import g1.l0_2;
import g1.l_2;
import g1.n1_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import x1.j_2;
import x1.k_2;

import z0.j0_2;
import z0.r0_2;
import z0.v0_2;
import z0.w0_2;
import z0.z0_2;

public final class PlayerEventListener implements j0_2 {

    public final e0_2                         player;
    public final android.content.Context      appContext;
    public final x1.q_2 trackSelector;
    public NativePlayerSession eventSink;
    /**
     * Guards the firstFrame event so it is sent only while this flag is still false.
     */
    public boolean       firstFrameRendered = false;
    public float         volume             = 1f;
    public boolean       started            = false;
    public float         speed              = 1f;
    public boolean       released           = false;

    public PlayerEventListener(@NonNull android.content.Context context) {
        appContext    = context.getApplicationContext();

        trackSelector = new x1.q_2(appContext);
        k_2 parameters;
        // The current parameters are read while holding trackSelector.c, so the copy below starts
        // from one consistent snapshot before four flags are changed and the result is applied
        // with g.
        synchronized (trackSelector.c) {
            parameters = trackSelector.f;
        }
        j_2 parametersBuilder = new j_2(parameters);
        parametersBuilder.b();
        parametersBuilder.y = true;
        parametersBuilder.x = true;
        parametersBuilder.w = true;
        parametersBuilder.C = true;
        trackSelector.g(parametersBuilder);

        i renderersFactory = new i(appContext);
        renderersFactory.c = true;

        l_2 builder = new l_2(appContext);
        // Each builder assignment is preceded by a check on builder.w, and w is set true just
        // before the player is built, so the builder is only filled before that point.
        o.r(!builder.w);
        builder.c = new app.decoder.ActionHandler(4, renderersFactory);
        o.r(!builder.w);
        builder.e = new app.decoder.ActionHandler(3, trackSelector);

        // A single entry, keyed by h1.k_2.c.a, is passed to the load control as its byte target.
        HashMap targetBufferBytes = new HashMap<>();
        targetBufferBytes.put(h1.k_2.c.a, 144179200);
        // These calls pair each duration with the bound named in its strings, for example 15000
        // against minBufferMs and bufferForPlaybackMs at 800; the load control below then takes
        // each of 15000, 80000, 800 and 1200 twice.
        g_2.a(800, 0, "bufferForPlaybackMs", "0");
        g_2.a(1200, 0, "bufferForPlaybackAfterRebufferMs", "0");
        g_2.a(15000, 800, "minBufferMs", "bufferForPlaybackMs");
        g_2.a(15000, 1200, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        g_2.a(80000, 15000, "maxBufferMs", "minBufferMs");
        y1.d_2 allocator = new y1.d_2();
        g_2 loadControl = new g_2(allocator, 15000, 15000, 80000, 80000, 800, 800, 1200, 1200, false,
                targetBufferBytes);
        o.r(!builder.w);
        builder.f = new app.decoder.ActionHandler(2, loadControl);
        o.r(!builder.w);
        builder.w = true;
        player = new e0_2(builder);
        l0_2 internalPlayer = player.m;
        n_2 listeners = player.n;

        z0.d_2 audioAttrs = new z0.d_2(3);
        player.E();
        // All of this block is skipped when player.a0 is set. The attributes are stored and the
        // listener event queued only when they differ from player.U, but the message with code 31
        // is posted and the listeners flushed every time the block runs.
        if (!player.a0) {
            if (!Objects.equals(player.U, audioAttrs)) {
                player.U = audioAttrs;
                player.w(1, 3, audioAttrs);
                listeners.c(20, new app.decoder.ActionHandler(6, audioAttrs));
            }
            z0.d_2 audioAttrsForExo = player.U;
            f0 handler = internalPlayer.h;
            c1.e0_2 msg = f0.b();
            msg.a = handler.a.obtainMessage(31,1, 0, audioAttrsForExo);
            msg.b();
            listeners.b();
        }
        n1_2 seekParameters = n1_2.c;
        player.E();
        // n1_2.c is used unless it is null, in which case n1_2.e replaces it; message 5 is posted
        // only if the value differs from player.L.
        if (seekParameters == null) {
            seekParameters = n1_2.e;
        }
        if (!player.L.equals(seekParameters)) {
            player.L = seekParameters;
            internalPlayer.h.a(5, seekParameters).b();
        }
        player.E();
        if (!player.a0) {
            player.y.c(true);
        }

        player.z(1.0f);
        // Registered after all setup, so this object handles every callback the player delivers
        // from here on.
        listeners.a(this);
    }

    // ─── 播放器回调 ─────────────────────────────────────────
    @Override
    public void l(int playbackState) {
        if (eventSink == null) return;
        android.util.Log.d("ArkNativePlayer", "engine playbackState=" + playbackState);
        // State 3 clears buffering and sends "ready", state 2 sets buffering, and state 4 sends
        // "ended"; any other value is only logged.
        switch (playbackState) {
            case 3:
                eventSink.notifyBuffering(false);
                eventSink.sendEvent("ready", Collections.EMPTY_MAP);
                break;
            case 2:
                eventSink.notifyBuffering(true);
                break;
            case 4:
                eventSink.sendEvent("ended", Collections.EMPTY_MAP);
                break;
        }
    }

    @Override
    public void F(boolean isPlaying) {
        if (eventSink == null) return;
        android.util.Log.d("ArkNativePlayer", "engine isPlaying=" + isPlaying);
        // Only the playing case clears buffering; "paused" leaves the buffering state as it is.
        if (isPlaying) eventSink.notifyBuffering(false);
        eventSink.sendEvent(isPlaying ? "playing" : "paused", Collections.EMPTY_MAP);
    }

    @Override
    public void d(boolean isLoading) {
        if (eventSink == null) return;
        // Buffering is cleared when loading stops only if player.o() returns 3, the same state
        // that l treats as ready.
        if (!isLoading && player.o() == 3) {
            eventSink.notifyBuffering(false);
        }
    }

    @Override
    public void c(@NonNull z0.f0 error) {
        if (eventSink == null) return;
        String errorMessage = error.getMessage();
        int exoErrorCode = error.a;
        android.util.Log.e("ArkNativePlayer", "engine playerError: " + errorMessage, error);
        java.util.HashMap<String, Object> details = new java.util.HashMap<>();
        details.put("errorCode", exoErrorCode);
        details.put("errorCodeName", getPlaybackErrorCodeName(exoErrorCode));

        Throwable cause = error.getCause();
        // Without a cause the map holds only errorCode, errorCodeName and later message. A null
        // cause message becomes an empty string so the map never holds null there.
        if (cause != null) {
            details.put("causeClass", cause.getClass().getSimpleName());
            details.put("causeMessage", cause.getMessage() != null ? cause.getMessage() : "");
            Throwable root = cause;
            // The walk stops at a null cause or at a cause that returns itself. For example, an
            // error caused by an IOException that wraps a SocketTimeoutException yields causeClass
            // IOException and rootCauseClass SocketTimeoutException.
            while (root.getCause() != null && root.getCause() != root) {
                root = root.getCause();
            }
            // Root fields are added only when the chain is deeper than one level, so a single
            // cause is not reported twice.
            if (root != cause) {
                details.put("rootCauseClass", root.getClass().getSimpleName());
                details.put("rootCauseMessage", root.getMessage() != null ? root.getMessage() : "");
            }
        }
        java.util.HashMap<String, Object> errorData = new java.util.HashMap<>(details);
        // A null error message is replaced by "播放失败" so the event always carries a message.
        errorData.put("message", errorMessage != null ? errorMessage : "播放失败");
        eventSink.sendEvent("error", errorData);
    }

    @Override
    public void t() {
        if (eventSink == null) return;
        android.util.Log.d("ArkNativePlayer", "engine onRenderedFirstFrame");
        // Buffering is cleared on every rendered frame, but "firstFrame" is sent only when the
        // flag is still false.
        eventSink.notifyBuffering(false);
        if (!firstFrameRendered) {
            firstFrameRendered = true;
            eventSink.sendEvent("firstFrame", Collections.EMPTY_MAP);
        }
    }

    @Override
    public void a(@NonNull z0_2 videoSize) {
        if (eventSink == null) return;
        android.util.Log.d("ArkNativePlayer", "engine videoSize=" + videoSize.a + "x" + videoSize.b);

        java.util.HashMap<String, Object> data = new java.util.HashMap<>();
        data.put("videoWidth", videoSize.a);
        data.put("videoHeight", videoSize.b);
        // The ratio is widened to double before it is put in the map.
        data.put("pixelWidthHeightRatio", (double) videoSize.c);
        eventSink.sendDiagnostic("videoSize", data);
    }

    @Override
    public void q(@NonNull w0_2 tracks) {
        // The session is read once into sink so the whole method reports to one session even if
        // eventSink changes meanwhile.
        NativePlayerSession sink = eventSink;
        if (sink == null) return;

        int videoTracks = 0;
        int audioTracks = 0;
        int supportedVideo = 0;
        int supportedAudio = 0;
        int selectedVideo = 0;
        int selectedAudio = 0;
        java.util.HashMap<String, Object> selectedVideoData = new java.util.HashMap<>();
        java.util.HashMap<String, Object> selectedAudioData = new java.util.HashMap<>();

        a0_2 groups = tracks.a.listIterator(0);
        while (groups.hasNext()) {
            v0_2 trackGroup = (v0_2) groups.next();
            r0_2 group = trackGroup.b;
            int[] support = trackGroup.d;
            boolean[] selected = trackGroup.e;
            int trackCount = trackGroup.a;
            // 2 = 视频轨，1 = 音频轨
            if (group.c == 2) {
                videoTracks += trackCount;
                for (int i = 0; i < trackCount; i++) {
                    if (support[i] == 4) supportedVideo++;
                    if (selected[i]) {
                        selectedVideo++;
                        // With several selected video tracks, each one overwrites the same keys,
                        // so the map describes the last selected track.
                        z0.o format = group.d[i];
                        selectedVideoData.put("width", format.u);
                        selectedVideoData.put("height", format.v_3);
                        selectedVideoData.put("bitrate", format.j);
                        selectedVideoData.put("sampleMimeType", format.n);
                        selectedVideoData.put("codecs", format.k);
                    }
                }
            } else if (group.c == 1) {
                audioTracks += trackCount;
                for (int i = 0; i < trackCount; i++) {
                    if (support[i] == 4) supportedAudio++;
                    if (selected[i]) {
                        selectedAudio++;
                        // As with video, the last selected audio track's format fills
                        // selectedAudioData.
                        z0.o format = group.d[i];
                        selectedAudioData.put("bitrate", format.j);
                        selectedAudioData.put("sampleMimeType", format.n);
                        selectedAudioData.put("codecs", format.k);
                        selectedAudioData.put("channelCount", format.F);
                        selectedAudioData.put("sampleRate", format.G);
                        selectedAudioData.put("language", format.d);
                    }
                }
            }
        }

        java.util.HashMap<String, Object> data = new java.util.HashMap<>();
        data.put("videoTrackCount", videoTracks);
        data.put("audioTrackCount", audioTracks);
        data.put("supportedVideoCount", supportedVideo);
        data.put("supportedAudioCount", supportedAudio);
        data.put("selectedVideoCount", selectedVideo);
        data.put("selectedAudioCount", selectedAudio);
        // The has flags derive from the counts, so hasVideo is true when any video track exists
        // even if none is supported or selected.
        data.put("hasVideo", videoTracks > 0);
        data.put("hasAudio", audioTracks > 0);
        data.put("hasSelectedVideo", selectedVideo > 0);
        data.put("hasSelectedAudio", selectedAudio > 0);
        data.put("selectedVideo", selectedVideoData);
        data.put("selectedAudio", selectedAudioData);
        sink.sendDiagnostic("tracks", data);
    }
    /**
     * Maps a numeric error code to its constant name for the errorCodeName field. Codes not listed
     * fall to the default: 1500000 gives "custom error code" because it is at least 1000000, while
     * 9999 or -1 gives "invalid error code".
     */
    private static String getPlaybackErrorCodeName(int errorCode) {
        switch (errorCode) {
            case 1000: return "ERROR_CODE_UNSPECIFIED";
            case 1001: return "ERROR_CODE_REMOTE_ERROR";
            case 1002: return "ERROR_CODE_BEHIND_LIVE_WINDOW";
            case 1003: return "ERROR_CODE_TIMEOUT";
            case 1004: return "ERROR_CODE_FAILED_RUNTIME_CHECK";
            case 2000: return "ERROR_CODE_IO_UNSPECIFIED";
            case 2001: return "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
            case 2002: return "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
            case 2003: return "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
            case 2004: return "ERROR_CODE_IO_BAD_HTTP_STATUS";
            case 2005: return "ERROR_CODE_IO_FILE_NOT_FOUND";
            case 2006: return "ERROR_CODE_IO_NO_PERMISSION";
            case 2007: return "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
            case 2008: return "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
            case 3001: return "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
            case 3002: return "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
            case 3003: return "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
            case 3004: return "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
            case 4001: return "ERROR_CODE_DECODER_INIT_FAILED";
            case 4002: return "ERROR_CODE_DECODER_QUERY_FAILED";
            case 4003: return "ERROR_CODE_DECODING_FAILED";
            case 4004: return "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
            case 4005: return "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
            case 4006: return "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
            case 5001: return "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
            case 5002: return "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
            case 5003: return "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
            case 5004: return "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
            case 6000: return "ERROR_CODE_DRM_UNSPECIFIED";
            case 6001: return "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
            case 6002: return "ERROR_CODE_DRM_PROVISIONING_FAILED";
            case 6003: return "ERROR_CODE_DRM_CONTENT_ERROR";
            case 6004: return "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
            case 6005: return "ERROR_CODE_DRM_DISALLOWED_OPERATION";
            case 6006: return "ERROR_CODE_DRM_SYSTEM_ERROR";
            case 6007: return "ERROR_CODE_DRM_DEVICE_REVOKED";
            case 6008: return "ERROR_CODE_DRM_LICENSE_EXPIRED";
            case -110: return "ERROR_CODE_CONTENT_ALREADY_PLAYING";
            case -109: return "ERROR_CODE_END_OF_PLAYLIST";
            case -103: return "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
            case -106: return "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
            case -104: return "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
            case -100: return "ERROR_CODE_DISCONNECTED";
            case -6: return "ERROR_CODE_NOT_SUPPORTED";
            case -2: return "ERROR_CODE_INVALID_STATE";
            case -105: return "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
            case 7000: return "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
            case 7001: return "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
            case -3: return "ERROR_CODE_BAD_VALUE";
            case -4: return "ERROR_CODE_PERMISSION_DENIED";
            case -102: return "ERROR_CODE_AUTHENTICATION_EXPIRED";
            case -108: return "ERROR_CODE_SETUP_REQUIRED";
            case -107: return "ERROR_CODE_SKIP_LIMIT_REACHED";
            default:
                if (errorCode >= 1000000) return "custom error code";
                return "invalid error code";
        }
    }
}
