/*
 * Wraps an event kind so that a ListenerRegistry can deliver it; invoke hands the event to each
 * listener that is a Consumer.
 */
package analytics;

import util.Consumer;
import util.ListenerEvent;

/** A player event of the given kind; a listener that takes values gets the event itself. */
public final class AnalyticsEvent implements ListenerEvent {
    public final int kind;

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        // Listeners that are not a Consumer are skipped without error.
        if (listener instanceof Consumer) {
            ((Consumer) listener).accept(this);
        }
    }
}
