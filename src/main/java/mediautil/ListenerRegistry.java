/*
 * Fans events out to the registered listeners until the registry is released.
 */
package mediautil;

import java.util.concurrent.CopyOnWriteArrayList;

import util.ListenerEvent;

/** The listeners of a player. Once released, it holds none and drops every event. */
public final class ListenerRegistry {
    /**
     * Copy-on-write, so listeners added or removed during sendEvent do not disturb the loop in
     * progress.
     */
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    public boolean released;

    /** Hands the event to each listener in turn. */
    public void sendEvent(int eventFlag, ListenerEvent event) {
        // After release, events are dropped even if listeners are added again.
        if (this.released) {
            return;
        }
        for (Object listener : this.listeners) {
            event.invoke(listener);
        }
    }

    public void release() {
        this.listeners.clear();
        this.released = true;
    }
}
