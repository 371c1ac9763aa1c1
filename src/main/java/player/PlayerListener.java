/*
 * Keeps a fixed reference to the player holder whose events it reacts to.
 */
package player;

/** Receives the events of one player, such as the audio becoming noisy. */
public final class PlayerListener {
    public final PlayerHolder player;

    public PlayerListener(PlayerHolder player) {
        this.player = player;
    }
}
