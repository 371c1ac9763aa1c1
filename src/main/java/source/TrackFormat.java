package source;

/** The manifest of the selected track as last loaded. */
public final class TrackFormat {
}
