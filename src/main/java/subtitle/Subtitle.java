/*
 * Read access to a subtitle's timeline of events and to the cues active at a given time.
 */
package subtitle;

import java.util.List;

/** Cues that change at a sorted list of event times. */
public interface Subtitle {
    /** The index of the first event after timeUs, or -1 when there is none. */
    int getNextEventIndex(long timeUs);

    /**
     * The number of event times, which bounds the index that getEventTime takes.
     */
    int getEventCount();

    long getEventTime(int index);

    /** The cues showing at timeUs. */
    List getEventsAt(long timeUs);
}
