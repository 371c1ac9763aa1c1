/*
 * Delivers itself to a listener: invoke passes this event to a Consumer listener and does nothing
 * for any other type of listener.
 */
package callbacks;

import util.Consumer;
import util.ListenerEvent;

/** An analytics event of the given kind; a listener that takes values gets the event itself. */
public final class EventInvoker implements ListenerEvent {
    public final int kind;

    public EventInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        if (listener instanceof Consumer) {
            ((Consumer) listener).accept(this);
        }
    }
}
