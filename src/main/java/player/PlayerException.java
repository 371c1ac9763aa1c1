/*
 * A checked exception carrying only a message, so callers must catch or declare it.
 */
package player;

/** A failure of the player's work, such as a message that its target could not handle. */
public class PlayerException extends Exception {
    public PlayerException(String message) {
        super(message);
    }
}
