package player;

/** Decides when the player loads more media. */
public interface LoadControl {
}
