/*
 * Stamps each analytics event id with the time it was last sent, then fans the event out through a
 * ListenerRegistry.
 */
package analytics;

import android.os.SystemClock;
import android.util.SparseLongArray;

import mediautil.ListenerRegistry;

import util.ListenerEvent;

/** Sends a player's analytics events to its listeners and keeps the time each event id was last sent. */
public final class AnalyticsDispatcher {
    public final SparseLongArray eventTimes = new SparseLongArray();
    public final ListenerRegistry listeners = new ListenerRegistry();

    public long currentEventTime() {
        return SystemClock.elapsedRealtime();
    }

    public void sendEvent(long eventTimeMs, int eventId, ListenerEvent event) {
        // Stored before dispatch, so a listener that reads eventTimes sees this event's time; a
        // later event with the same id overwrites it.
        this.eventTimes.put(eventId, eventTimeMs);
        this.listeners.sendEvent(eventId, event);
    }
}
