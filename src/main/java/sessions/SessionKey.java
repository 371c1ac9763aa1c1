package sessions;

/** Names a session. */
public class SessionKey {
}
