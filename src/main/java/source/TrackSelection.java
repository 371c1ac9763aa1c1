package source;

/** The manifest that a track was selected from. */
public final class TrackSelection {
}
