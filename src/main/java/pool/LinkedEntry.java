/*
 * A node in a circular doubly linked list of groups; with next and prev pointing at itself, a lone
 * node is already a valid ring of one. values starts null.
 */
package pool;

import java.util.ArrayList;

/** A group of values under one key, linked in a ring; a new entry links to itself. */
public final class LinkedEntry {
    public final Object key;
    public ArrayList values;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(Object key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
