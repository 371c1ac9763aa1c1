/*
 * A list of sessions with a shared static lock; register only adds to the list and takes no lock
 * itself, so callers synchronize on lock. Duplicates are kept.
 */
package app.session;

import java.util.ArrayList;

/** The sessions registered so far; changes are made under lock. */
public final class SessionRegistry {
    public static final Object lock = new Object();
    public final ArrayList<SessionEvent> sessions = new ArrayList<>();

    public static void register(SessionRegistry registry, SessionEvent session) {
        registry.sessions.add(session);
    }
}
