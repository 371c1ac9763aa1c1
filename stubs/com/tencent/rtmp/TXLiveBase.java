package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Tencent player SDK's entry point. Its licence server always refuses: each
 * setLicence is answered later on the main looper with a non-zero result and a reason, and no
 * licence is ever held, so players will not start.
 */
public final class TXLiveBase {

    public static final int LICENCE_REFUSED = -1;
    public static final TXLiveBase instance = new TXLiveBase();
    public static TXLiveBaseListener listener;

    public static TXLiveBase getInstance() {
        return instance;
    }

    public static void setListener(TXLiveBaseListener licenceListener) {
        listener = licenceListener;
    }

    /** Asks the licence server for the licence at url; the answer reaches the listener set then. */
    public void setLicence(Context context, final String url, String key) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TXLiveBaseListener current = listener;
            if (current != null) {
                current.onLicenceLoaded(LICENCE_REFUSED, "licence server refused " + url);
            }
        });
    }
}
