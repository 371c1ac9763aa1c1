/*
 * Pairs a network type observer with one listener, held weakly so that the notifier does not keep
 * the listener alive.
 */
package mediautil;

import bandwidth.BandwidthListener;

import java.lang.ref.WeakReference;

/** Tells one listener the observer's current network type (TaskRunnable kind 10). */
public final class NetworkTypeNotifier {
    public final WeakReference<BandwidthListener> listenerRef;
    public final NetworkTypeObserver observer;

    public NetworkTypeNotifier(NetworkTypeObserver observer, WeakReference<BandwidthListener> listenerRef) {
        this.observer = observer;
        this.listenerRef = listenerRef;
    }
}
