package app.session;

/** A session that a SessionRegistry holds. */
public class SessionEvent {
}
