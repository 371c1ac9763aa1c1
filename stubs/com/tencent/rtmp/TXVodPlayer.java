package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent player SDK's VOD player. It keeps the state its calls set. No licence
 * can be had from the stand-in licence server, so startVodPlay refuses with -5 and nothing ever
 * plays: there is no position, duration or picture size to report.
 */
public final class TXVodPlayer {

    public static final int ERR_NO_LICENCE = -5;

    public final Context context;
    public ITXVodPlayListener listener;
    public TXCloudVideoView view;
    public TXVodPlayConfig config;
    public int renderMode, volume = 100;
    public float rate = 1.0f, startTime;
    public boolean autoPlay = true, hardwareDecode, requestAudioFocus, paused;

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setRequestAudioFocus(boolean request) {
        requestAudioFocus = request;
    }

    public void setAudioPlayoutVolume(int volume) {
        this.volume = volume;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setStartTime(float seconds) {
        startTime = seconds;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    /** Returns 0 once playback starts; without a licence it refuses with -5. */
    public int startVodPlay(String url) {
        return ERR_NO_LICENCE;
    }

    /**
     * clearLastFrame is ignored here, though the SDK's player clears the last frame when it is
     * true.
     */
    public int stopPlay(boolean clearLastFrame) {
        paused = false;
        return 0;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * The position is ignored, while the SDK's player seeks to it.
     */
    public void seek(float seconds) {
    }

    public float getCurrentPlaybackTime() {
        return 0;
    }

    public float getDuration() {
        return 0;
    }

    public float getPlayableDuration() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
