/*
 * Keeps listener entries in a copy-on-write list, so an iteration works on a snapshot while other
 * code adds or removes entries.
 */
package windowinfo;

import java.util.concurrent.CopyOnWriteArrayList;

/** The window layout listeners. */
public final class ListenerRegistry {
    public final CopyOnWriteArrayList<ListenerEntry> listeners = new CopyOnWriteArrayList<>();
}
