package com.tencent.rtmp.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Tencent player SDK's video view: a plain frame the player would draw into. */
public class TXCloudVideoView extends FrameLayout {

    public boolean logShown, destroyed;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public void showLog(boolean show) {
        logShown = show;
    }

    public void onDestroy() {
        destroyed = true;
    }
}
