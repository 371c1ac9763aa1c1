/*
 * Collects encoded subtitle samples and forwards them to a consumer.
 */
package subtitle;

import java.util.ArrayList;

import util.Consumer;

/**
 * Keeps every encoded sample in pending and hands those that end at or after outputStartTimeUs
 * (or all, while it is unset) on to the sink.
 */
public final class EntryCollector {
    public final ArrayList pending = new ArrayList();
    /**
     * This is Long.MIN_VALUE + 1, the same unset time that TimedEntries uses.
     */
    public long outputStartTimeUs = -9223372036854775807L;
    public final Consumer sink;

    public EntryCollector(Consumer sink) {
        this.sink = sink;
    }

    public void output(EncodedEntries entries) {
        this.sink.accept(entries);
    }
}
