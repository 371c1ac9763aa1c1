/*
 * Maps each session object to its holder count; the HashMap needs outside locking when it is
 * shared across threads.
 */
package player;

import java.util.HashMap;

/** How many requests hold each session. */
public final class PlayerState {
    public final HashMap<Object, RefCounted> refCounts = new HashMap<>();
}
