package com.tencent.rtmp;

import android.os.Bundle;

/** Stand-in for the Tencent player SDK's VOD player listener. */
public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle extra);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
