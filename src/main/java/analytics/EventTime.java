package analytics;

/** The time and place in the playlist of an analytics event. */
public final class EventTime {
}
