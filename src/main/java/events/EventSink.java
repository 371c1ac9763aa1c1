/*
 * The callback an event stream uses to deliver each event through success.
 */
package events;

/** Sends events of an event channel to the framework. */
public interface EventSink {
    void success(Object event);
}
