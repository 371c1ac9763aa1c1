package media;

/** The audio attributes a player uses. */
public interface AudioSettings {
}
