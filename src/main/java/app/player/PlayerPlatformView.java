/*
 * Builds a platform view that shows a TXCloudVideoView inside a background-colored FrameLayout and
 * binds it to a PlayerSession found by controller id in the static registry, creating one if
 * absent. Method calls on the per-view channel drive the session's player: load configures and
 * starts playback, and the other calls resume, pause, stop, seek, or change speed, volume or fill
 * mode. Calls that change playback report their new state through session.sendEvent. Several views
 * can bind one session over time. The most recently constructed view takes over its video view and
 * event channel, and dispose() clears those fields only while they still point at this view. The
 * "dispose" method call, unlike dispose(), tears down and unregisters the session itself.
 */
package app.player;

import app.messaging.MethodCall;

import app.dlna.ResultChannel;

import app.messaging.CallHandler;
import app.messaging.Messenger;

import app.playback.CommonUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.fragment.app.v0_2;

import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A native Tencent player view. Each instance owns one {@link TXCloudVideoView} and binds it to the
 * {@link TXVodPlayer} session of its controller id.
 */
public final class PlayerPlatformView implements io.flutter.plugin.platform.f_2, CallHandler {

    /**
     * Root view returned by getView; it holds videoView stretched to match the parent and
     * centered.
     */
    public final FrameLayout container;
    public final TXCloudVideoView videoView;
    public final v0_2 channel;
    public final PlayerSession session;
    /**
     * Taken from the "controllerId" argument when it is numeric, otherwise the platform view id,
     * so views created with the same controllerId (for example views 5 and 6 both passing 1) share
     * one session.
     */
    public final int controllerId;
    /**
     * Set on the first dispose() so later calls return without destroying the view twice.
     */
    public boolean released = false;

    public PlayerPlatformView(Context context, final Messenger messenger,
                       int id, Map args) {
        // Black unless a numeric backgroundColor is given; intValue keeps the low 32 bits, so an
        // ARGB color sent as a larger number still yields the same color int.
        int background = Color.BLACK;
        Object rawBackground = args.get("backgroundColor");
        if (rawBackground instanceof Number) {
            background = ((Number) rawBackground).intValue();
        }

        container = new FrameLayout(context);
        container.setBackgroundColor(background);
        videoView = new TXCloudVideoView(context);
        videoView.setBackgroundColor(background);
        videoView.showLog(false);
        FrameLayout.LayoutParams playerFrame = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        playerFrame.gravity = Gravity.CENTER;
        container.addView(videoView, playerFrame);

        Object requestedController = args.get("controllerId");
        controllerId = requestedController instanceof Number
                ? ((Number) requestedController).intValue() : id;
        // The channel name is built from the view id, not the controller id.
        channel = new v0_2(messenger, CommonUtils.withNumber(id, "ark_tencent_player/view_"));

        // Sessions are created with the application context rather than the view's context.
        Context appContext = context.getApplicationContext();
        // A session already registered under this controller id is reused with its player, speed
        // and fill mode; otherwise a new one is created and registered.
        PlayerSession candidate = PlayerSessionRegistry.sessions.get(controllerId);
        if (candidate == null) {
            candidate = new PlayerSession(appContext);
            PlayerSessionRegistry.sessions.put(controllerId, candidate);
        }
        session = candidate;
        channel.R(this);
        // This view takes over the session: earlier views' video view and channel are replaced,
        // and the player renders into this view.
        session.videoView = videoView;
        session.eventChannel = channel;
        session.player.setPlayerView(videoView);
        // The render mode is reapplied from the session so that a reused session keeps its fill
        // setting on the new view.
        session.player.setRenderMode(session.aspectFill
                ? TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN
                : TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        // Pushes an immediate progress event over the newly bound channel so it starts with the
        // session's current position, duration and speed.
        session.sendEvent("progress", Collections.EMPTY_MAP);
    }

    @Override
    public final android.view.View getView() {
        return container;
    }

    public final void dispose() {
        if (released) {
            return;
        }
        released = true;
        channel.R(null);
        PlayerSession current = session;
        if (current.videoView == videoView) {
            // Only detach when no newer view has taken over the session.
            current.player.setPlayerView((TXCloudVideoView) null);
            current.videoView = null;
        }
        // The video view is destroyed unconditionally because this instance created it.
        videoView.onDestroy();
        // The channel is cleared only if it is still this view's, so a newer view keeps receiving
        // events.
        if (current.eventChannel == channel) {
            current.eventChannel = null;
        }
    }

    @Override
    public final void onMethodCall(MethodCall call, final ResultChannel result) {
        final PlayerSession current = session;
        switch (call.method) {
            case "load": {
                // Arguments that are not a Map leave args null, which then fails the url check
                // below.
                Map args = null;
                Object raw = call.arguments;
                if (raw instanceof Map) {
                    args = (Map) raw;
                }
                Object rawUrl = args == null ? null : args.get("url");
                // A missing, non-string or blank url sends an "error" event with "url required"
                // and skips loading; the current playback is left untouched.
                if (!(rawUrl instanceof String) || ((String) rawUrl).trim().isEmpty()) {
                    Map<String, Object> error = new HashMap<>();
                    error.put("message", "url required");
                    current.sendEvent("error", error);
                    result.success(null);
                    break;
                }

                String url = ((String) rawUrl).trim();
                Map<String, String> headers = Collections.EMPTY_MAP;
                Object rawHeaders = args == null ? null : args.get("headers");
                if (rawHeaders instanceof Map) {
                    headers = (Map) rawHeaders;
                }
                // Autoplay defaults to true: only an explicit Boolean false turns it off. By this
                // point args is non-null because the url check passed.
                boolean autoPlay = !(args.get("autoplay") instanceof Boolean) ||
                        (Boolean) args.get("autoplay");
                Object rawStart = args.get("startPositionMs");
                // A missing or non-numeric start position means 0; a negative one is clamped to 0
                // below, and 1500 ms becomes a start time of 1.5.
                long startMs = rawStart instanceof Number ? ((Number) rawStart).longValue() : 0;

                // A fixed config: caller headers, a progress interval of 1000, accurate seek off,
                // smooth bitrate switching on, buffer settings, and a preferred resolution given
                // as the pixel count 1920×1080 = 2073600.
                TXVodPlayConfig config = new TXVodPlayConfig();
                config.setHeaders(headers);
                config.setProgressInterval(1000);
                config.setEnableAccurateSeek(false);
                config.setSmoothSwitchBitrate(true);
                config.setFirstStartPlayBufferTime(120);
                config.setNextStartPlayBufferTime(250);
                config.setMaxBufferSize(10);
                config.setPreferredResolution(1920L * 1080L);

                // Resets per-load state so that the next first-frame and video-size events are
                // reported again; a size of 0 makes any positive reported size count as new.
                current.firstFrameShown = false;
                current.videoWidth = 0;
                current.videoHeight = 0;
                // The previous stream is stopped before the new config and options are applied.
                current.player.stopPlay(true);
                current.player.setConfig(config);
                current.player.setStartTime(Math.max(0L, startMs) / 1000.0f);
                current.player.setAutoPlay(autoPlay);
                // The session's stored speed is reapplied so that a speed chosen earlier survives
                // a new load.
                current.player.setRate(current.playbackSpeed);
                current.player.setRenderMode(current.aspectFill
                        ? TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN
                        : TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);

                // A nonzero status means the start failed. -5 gets the fixed license message, and
                // any other status gets a message formatted by CommonUtils.wrapNumber. On success
                // a buffering event is sent while the player starts.
                int status = current.player.startVodPlay(url);
                if (status != 0) {
                    String message = status == -5
                            ? "腾讯播放器 License 未配置或无效"
                            : CommonUtils.wrapNumber(status, "腾讯内核启动失败(", ")");
                    Map<String, Object> error = new HashMap<>();
                    error.put("message", message);
                    current.sendEvent("error", error);
                } else {
                    Map<String, Object> buffering = new HashMap<>();
                    buffering.put("buffering", true);
                    current.sendEvent("buffering", buffering);
                }
                result.success(null);
                break;
            }
            // Reports playing with buffering false at once, without waiting for a player event.
            case "play":
                current.player.resume();
                Map<String, Object> playing = new HashMap<>();
                playing.put("buffering", false);
                current.sendEvent("playing", playing);
                result.success(null);
                break;
            case "pause":
                current.player.pause();
                current.sendEvent("paused", Collections.EMPTY_MAP);
                result.success(null);
                break;
            // Clears firstFrameShown so the next playback reports its first frame again; the stop
            // is reported as a "paused" event.
            case "stop":
                current.player.stopPlay(true);
                current.firstFrameShown = false;
                current.sendEvent("paused", Collections.EMPTY_MAP);
                result.success(null);
                break;
            case "seekTo": {
                // A missing position means 0 and a negative one is clamped to 0; for example 90500
                // ms seeks to 90.5. The buffering event goes out before the seek is issued.
                Number positionMs = (Number) call.argument("positionMs");
                long milliseconds = positionMs == null ? 0 : positionMs.longValue();
                Map<String, Object> buffering = new HashMap<>();
                buffering.put("buffering", true);
                current.sendEvent("buffering", buffering);
                // seek takes seconds.
                current.player.seek(Math.max(0L, milliseconds) / 1000.0f);
                result.success(null);
                break;
            }
            case "setPlaybackSpeed": {
                // A missing speed means 1. Out-of-range values are clamped, so 5 becomes 3.0 and
                // 0.1 becomes 0.25. The clamped value is stored on the session so later loads
                // reuse it.
                Number rawSpeed = (Number) call.argument("speed");
                // Clamp the speed to the supported range.
                current.playbackSpeed = Math.max(0.25f, Math.min(3.0f, rawSpeed == null ? 1 : rawSpeed.floatValue()));
                current.player.setRate(current.playbackSpeed);
                current.sendEvent("progress", Collections.EMPTY_MAP);
                result.success(null);
                break;
            }
            case "setVolume": {
                Number rawVolume = (Number) call.argument("volume");
                float volume = rawVolume == null ? 1 : rawVolume.floatValue();
                // Volume is clamped to 0..1 and scaled to an integer 0..100, so 0.456 gives 46 and
                // a missing volume gives 100.
                current.player.setAudioPlayoutVolume(Math.round(Math.max(0, Math.min(1, volume)) * 100));
                result.success(null);
                break;
            }
            case "setFillMode": {
                Boolean fill = (Boolean) call.argument("fill");
                // Only an explicit true selects full-fill; null or false selects
                // adjust-resolution.
                current.aspectFill = fill != null && fill;
                current.player.setRenderMode(current.aspectFill
                        ? TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN
                        : TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                result.success(null);
                break;
            }
            case "dispose":
                // The session is removed from the registry, so a later view with this controller
                // id gets a fresh session. The disposed flag makes the teardown run once and stops
                // sendEvent, and the listener is detached before stopping so that no further SDK
                // events are handled.
                PlayerSession removed = PlayerSessionRegistry.sessions.remove(controllerId);
                if (removed != null) {
                    TXVodPlayer removedPlayer = removed.player;
                    if (!removed.disposed) {
                        removed.disposed = true;
                        removedPlayer.setVodListener(null);
                        removedPlayer.stopPlay(true);
                        TXCloudVideoView removedView = removed.videoView;
                        if (removedView != null) {
                            removedView.onDestroy();
                            removed.videoView = null;
                        }
                        removed.eventChannel = null;
                    }
                }
                result.success(null);
                break;
            default:
                // Any other method name is reported as not implemented.
                result.notImplemented();
        }
    }

}
