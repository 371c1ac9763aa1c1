/*
 * Immutable holder of one tracked motion event's id.
 */
package keyboard;

/** The id of a tracked motion event; ids grow in the order events are tracked. */
public final class TimedEvent {
    public final long id;

    public TimedEvent(long id) {
        this.id = id;
    }
}
