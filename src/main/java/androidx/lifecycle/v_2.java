/*
 * A lifecycle driven by its owner: observers are kept in the order they were added, and e records
 * the event and then calls each observer with the owner.
 */
package androidx.lifecycle;

import java.util.ArrayList;

/** A lifecycle that its owner moves by events; e(event) hands each event to every observer. */
public class v_2 extends o {
    public m_2 lastEvent;
    public final ArrayList<r_2> observers = new ArrayList<>();
    public final t_2 owner;

    public v_2(t_2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(r_2 observer) {
        this.observers.add(observer);
    }

    @Override
    public void b(r_2 observer) {
        // Removes one occurrence, so an observer added twice is still registered once.
        this.observers.remove(observer);
    }

    public void e(m_2 event) {
        this.lastEvent = event;
        // Iterates over a copy, so an observer may add or remove observers during dispatch without
        // a ConcurrentModificationException; those changes take effect from the next event.
        for (r_2 observer : new ArrayList<>(this.observers)) {
            observer.a(this.owner, event);
        }
    }
}
