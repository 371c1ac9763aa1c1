/*
 * Holds a manifest's streams and builds filtered copies of it.
 */
package manifest;

import java.util.ArrayList;
import java.util.List;

/** A loaded manifest: its streams in order. */
public class MediaResource {
    public final List streams;

    public MediaResource(List streams) {
        this.streams = streams;
    }

    /** A copy with only the streams whose indices the keys give, in key order. */
    public Object copy(List keys) {
        ArrayList kept = new ArrayList();
        for (Object key : keys) {
            // Each key must be an Integer index within streams. Keys [2, 0] give the third stream,
            // then the first, and a repeated key copies a stream twice.
            kept.add(streams.get((Integer) key));
        }
        return new MediaResource(kept);
    }
}
