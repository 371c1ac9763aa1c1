/*
 * A checked exception carrying the message of a playback failure.
 */
package media;

/** An error that stopped playback. */
public final class PlayerError extends Exception {
    public PlayerError(String message) {
        super(message);
    }
}
