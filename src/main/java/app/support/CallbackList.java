/*
 * Pairs a HostComponent with a mutable ArrayList. Iteration hands out the ArrayList's own
 * iterator, so calling its remove() changes items directly.
 */
package app.support;

import host.HostComponent;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallbackList implements Iterable {
    public final ArrayList items = new ArrayList();

    public final HostComponent callback;

    public CallbackList(HostComponent callback) {
        this.callback = callback;
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
