/*
 * Turns connectivity broadcasts into a stored network type and tells weakly held bandwidth
 * listeners when it changes. The constructor registers this receiver. Each broadcast maps the
 * active network through typeOf and, only if the result differs, swaps the stored type under the
 * object's lock. It then posts one TaskRunnable of kind 10 per live listener to the main looper.
 */
package mediautil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.playback.TaskRunnable;

import bandwidth.BandwidthListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the connectivity broadcasts. When the network type changes, each listener still alive
 * is told on the main thread. Types: 0 unknown, 1 offline, 2 Wi-Fi, 3 2G, 4 3G, 5 4G, 6 other
 * cellular, 7 Ethernet, 8 other, 9 5G.
 */
public final class NetworkTypeObserver extends BroadcastReceiver {
    /**
     * Copy-on-write iteration lets onReceive remove collected references mid-walk without a
     * ConcurrentModificationException, and weak references keep registration from holding
     * listeners alive.
     */
    public final CopyOnWriteArrayList<WeakReference<BandwidthListener>> listeners = new CopyOnWriteArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int networkType;

    public NetworkTypeObserver(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public synchronized int getNetworkType() {
        return this.networkType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = typeOf(((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo());
        synchronized (this) {
            // networkType starts at 0, which typeOf never returns, so the first broadcast always
            // counts as a change; a repeat of the same type posts nothing.
            if (type == this.networkType) {
                return;
            }
            this.networkType = type;
        }
        // This walk runs outside the lock, so posting to listeners never blocks getNetworkType.
        for (WeakReference<BandwidthListener> ref : this.listeners) {
            if (ref.get() == null) {
                this.listeners.remove(ref);
            } else {
                this.mainHandler.post(new TaskRunnable(10, new NetworkTypeNotifier(this, ref)));
            }
        }
    }

    private static int typeOf(NetworkInfo info) {
        // No active network, or one still connecting, counts as offline (1).
        if (info == null || !info.isConnected()) {
            return 1;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_ETHERNET:
                return 7;
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile networks split by radio subtype, e.g. HSPA maps to 4 and LTE to 5.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return 3;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return 4;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return 5;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return 9;
                    // Subtypes not listed, including unknown ones, fall back to 6.
                    default:
                        return 6;
                }
            // Any other transport, such as Bluetooth or VPN, maps to 8.
            default:
                return 8;
        }
    }
}
