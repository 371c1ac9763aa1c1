/*
 * A subtitle with a single event at time 0, so its cues apply at every time that is not negative.
 */
package app.decoder;

import java.util.Collections;
import java.util.List;

import subtitle.Subtitle;

/** A subtitle with one event at time 0: its cues show from then on. */
public final class DecodedSubtitle implements Subtitle {
    public final List cues;

    public DecodedSubtitle(List cues) {
        this.cues = cues;
    }

    @Override
    public int getNextEventIndex(long timeUs) {
        // Before time 0 the next event is index 0; from 0 on there is none, which -1 signals.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public int getEventCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        if (index != 0) {
            throw new IllegalArgumentException();
        }
        return 0;
    }

    @Override
    public List getEventsAt(long timeUs) {
        // Negative times get an empty list: -5 gives no cues, while 0 or 1000000 give all of them.
        return timeUs >= 0 ? this.cues : Collections.emptyList();
    }
}
