package com.tencent.rtmp;

import java.util.Map;

/** Stand-in for the Tencent player SDK's VOD play config: keeps what is set. */
public final class TXVodPlayConfig {
    public Map<String, String> headers;
    public int progressInterval, firstStartPlayBufferTime, nextStartPlayBufferTime, maxBufferSize;
    public boolean enableAccurateSeek, smoothSwitchBitrate;
    public long preferredResolution;

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setProgressInterval(int milliseconds) {
        progressInterval = milliseconds;
    }

    public void setEnableAccurateSeek(boolean enable) {
        enableAccurateSeek = enable;
    }

    public void setSmoothSwitchBitrate(boolean enable) {
        smoothSwitchBitrate = enable;
    }

    public void setFirstStartPlayBufferTime(int milliseconds) {
        firstStartPlayBufferTime = milliseconds;
    }

    public void setNextStartPlayBufferTime(int milliseconds) {
        nextStartPlayBufferTime = milliseconds;
    }

    public void setMaxBufferSize(int megabytes) {
        maxBufferSize = megabytes;
    }

    public void setPreferredResolution(long pixels) {
        preferredResolution = pixels;
    }
}
