/*
 * Wraps one TXVodPlayer, configured when constructed, and acts as its listener, turning SDK play
 * events and network-status bundles into event maps sent over whichever channel a view has bound.
 * sendEvent builds each event from the player's live position, duration, buffered position, a
 * buffering default of false and the stored speed, and then lets the caller's extras override
 * those fields. Views set eventChannel, videoView, speed and fill mode from outside. Once disposed
 * is set, sendEvent sends nothing. Video-size reports from both listener callbacks share
 * videoWidth and videoHeight, so a size is not repeated.
 */
package app.player;

import app.playback.CommonUtils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.v0_2;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

/** Owns one TXVodPlayer and forwards its events to the bound view channel. */
public final class PlayerSession implements ITXVodPlayListener {

    public final TXVodPlayer player;
    /**
     * Null while no view is bound; events are then built but dropped.
     */
    public v0_2 eventChannel;
    public TXCloudVideoView videoView;
    public float playbackSpeed = 1.0f;
    public boolean aspectFill = false;
    /**
     * Limits the firstFrame event to once per load; load and stop reset it.
     */
    public boolean firstFrameShown = false;
    public boolean disposed = false;
    /**
     * Last reported video size; 0 means none has been reported since the last load.
     */
    public int videoWidth = 0, videoHeight = 0;

    public PlayerSession(Context context) {
        player = new TXVodPlayer(context.getApplicationContext());
        player.setVodListener(this);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        player.enableHardwareDecode(true);
        player.setRequestAudioFocus(true);
        player.setAudioPlayoutVolume(100);
    }

    /**
     * Copies only Number, String and Boolean values and drops any other types; a null bundle gives
     * an empty map. It then derives the positionMs, durationMs and bufferedPositionMs fields.
     */
    public static HashMap bundleToMap(Bundle extra) {
        HashMap map = new HashMap();
        if (extra == null) return map;
        for (String key : extra.keySet()) {
            Object value = extra.get(key);
            if (value instanceof Number || value instanceof String || value instanceof Boolean) {
                map.put(key, value);
            }
        }
        // The millisecond keys are copied first, and the seconds keys fill a field only if it is
        // still absent. So EVT_PLAY_PROGRESS_MS=12000 together with EVT_PLAY_PROGRESS=11.9 yields
        // positionMs 12000, while EVT_PLAY_PROGRESS=2.5 alone yields 2500.
        copyDurationMs("EVT_PLAY_PROGRESS_MS", "positionMs", map);
        copyDurationMs("EVT_PLAY_DURATION_MS", "durationMs", map);
        copyDurationMs("EVT_PLAYABLE_DURATION_MS", "bufferedPositionMs", map);
        copyDurationSeconds("EVT_PLAY_PROGRESS", "positionMs", map);
        copyDurationSeconds("EVT_PLAY_DURATION", "durationMs", map);
        copyDurationSeconds("EVT_PLAYABLE_DURATION", "bufferedPositionMs", map);
        return map;
    }

    /**
     * Overwrites the target with the rounded value, clamping negatives to 0.
     */
    public static void copyDurationMs(String source, String target, HashMap map) {
        Object value = map.get(source);
        if (value instanceof Number) {
            map.put(target, Math.max(0L, Math.round(((Number) value).doubleValue())));
        }
    }

    /**
     * Leaves an existing target alone, which gives the millisecond source priority.
     */
    public static void copyDurationSeconds(String source, String target, HashMap map) {
        if (map.containsKey(target)) return;
        Object value = map.get(source);
        if (value instanceof Number) {
            map.put(target, secondsToMs(((Number) value).floatValue()));
        }
    }

    /**
     * Returns 0 for a null bundle, a missing key or a non-numeric value, which callers treat as
     * "no size".
     */
    public static int readInt(String key, Bundle extra) {
        Object value = extra == null ? null : extra.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /**
     * Non-positive values and NaN give 0 because the comparison fails. For example, 2.5 seconds
     * gives 2500.
     */
    public static long secondsToMs(float seconds) {
        return seconds > 0 ? Math.round(seconds * 1000.0f) : 0;
    }

    /**
     * The extra map is applied last, so a bundle-derived positionMs or buffering=true overrides
     * the queried defaults. extra must be non-null, and callers pass Collections.EMPTY_MAP when
     * they have none.
     */
    public final void sendEvent(final String type, Map<String, Object> extra) {
        if (disposed) return;
        final TXVodPlayer active = player;
        HashMap<String, Object> event = new HashMap<>();
        event.put("type", type);
        event.put("positionMs", secondsToMs(active.getCurrentPlaybackTime()));
        event.put("durationMs", secondsToMs(active.getDuration()));
        event.put("bufferedPositionMs", secondsToMs(active.getPlayableDuration()));
        event.put("buffering", false);
        event.put("playbackSpeed", (double) playbackSpeed);
        event.putAll(extra);

        // The channel is read once so that the check and the send use the same reference.
        final v0_2 channel = eventChannel;
        if (channel != null) {
            channel.F("event", event, null);
        }
    }

    @Override
    public final void onNetStatus(TXVodPlayer active, Bundle status) {
        int watchedWidth = readInt("VIDEO_WIDTH", status);
        int watchedHeight = readInt("VIDEO_HEIGHT", status);
        if (watchedWidth > 0 && watchedHeight > 0 &&
                (watchedWidth != videoWidth || watchedHeight != videoHeight)) {
            videoWidth = watchedWidth;
            videoHeight = watchedHeight;
            java.util.HashMap<String, Object> size = new java.util.HashMap<>();
            size.put("diagnostic", "videoSize");
            CommonUtils.putPair(watchedWidth, size, "videoWidth", watchedHeight, "videoHeight");
            size.put("hasVideo", true);
            size.put("hasSelectedVideo", true);
            sendEvent("diagnostic", size);
        }
    }

    @Override
    public final void onPlayEvent(TXVodPlayer active, int event, Bundle extra) {
        switch (event) {
            case 2003:
                if (firstFrameShown) return;
                firstFrameShown = true;
                HashMap<String, Object> frame = bundleToMap(extra);
                frame.put("buffering", false);
                sendEvent("firstFrame", frame);
                break;
            case 2004:
                sendEvent("playing", bundleToMap(extra));
                break;
            case 2005:
                sendEvent("progress", bundleToMap(extra));
                break;
            case 2006:
                sendEvent("ended", bundleToMap(extra));
                break;
            case 2013:
                sendEvent("ready", bundleToMap(extra));
                break;
            case 2007: {
                Map<String, Object> buffering = bundleToMap(extra);
                buffering.put("buffering", true);
                sendEvent("buffering", buffering);
                break;
            }
            case 2014: {
                Map<String, Object> progress = bundleToMap(extra);
                progress.put("buffering", false);
                sendEvent("progress", progress);
                break;
            }
            case 2009: {
                // The size comes from EVT_PARAM1 and EVT_PARAM2 and is deduplicated against the
                // same fields that onNetStatus updates.
                int reportedWidth = readInt("EVT_PARAM1", extra);
                int reportedHeight = readInt("EVT_PARAM2", extra);
                // Fall back to the player's own size when the event carries none.
                if (reportedWidth <= 0) reportedWidth = player.getWidth();
                if (reportedHeight <= 0) reportedHeight = player.getHeight();
                if (reportedWidth > 0 && reportedHeight > 0 &&
                        (reportedWidth != videoWidth || reportedHeight != videoHeight)) {
                    videoWidth = reportedWidth;
                    videoHeight = reportedHeight;
                    HashMap<String, Object> size = bundleToMap(extra);
                    size.put("diagnostic", "videoSize");
                    size.put("videoWidth", reportedWidth);
                    size.put("videoHeight", reportedHeight);
                    size.put("hasVideo", true);
                    size.put("hasSelectedVideo", true);
                    sendEvent("diagnostic", size);
                }
                break;
            }
            case -5:
            case -2301:
            case -6003:
            case -6004:
            case -6005:
            case -6006:
            case -6007:
            case -6001:
            case -6002:
            case -6009:
            case -6011:
            case -2306:
            case -2305:
            case -2304:
            case -2303: {
                // Message precedence: the fixed license text for -5, then EVT_MSG, then
                // EVT_GET_MSG only if EVT_MSG is null, then a wrapNumber fallback if the result is
                // still null or empty. The raw code is sent as errorCode.
                Map<String, Object> error = bundleToMap(extra);
                String message = event == -5
                        ? "腾讯播放器 License 未配置或无效"
                        : (extra == null ? null : extra.getString("EVT_MSG"));
                if (message == null && extra != null) {
                    message = extra.getString("EVT_GET_MSG");
                }
                if (message == null || message.isEmpty()) {
                    message = CommonUtils.wrapNumber(event, "腾讯内核播放失败(", ")");
                }
                error.put("message", message);
                error.put("errorCode", event);
                sendEvent("error", error);
                break;
            }
            default:
                break;
        }
    }
}
