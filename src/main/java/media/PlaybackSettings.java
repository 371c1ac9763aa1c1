package media;

/** The speed and pitch of playback. */
public final class PlaybackSettings {
}
