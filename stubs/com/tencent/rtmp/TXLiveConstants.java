package com.tencent.rtmp;

/** Stand-in for the Tencent player SDK's constants: the render modes the app uses. */
public final class TXLiveConstants {
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;
}
