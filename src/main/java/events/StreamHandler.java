/*
 * onListen starts delivering events to the given sink; onCancel stops them.
 */
package events;

/** Starts and stops the events of an event channel. */
public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel();
}
