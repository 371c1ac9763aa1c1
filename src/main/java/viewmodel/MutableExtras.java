/*
 * Copies another Extras' entries into a map of its own at construction, so later puts on either
 * map do not show in the other.
 */
package viewmodel;

/** Extras that start as a copy of others and can be added to. */
public final class MutableExtras extends Extras {
    public MutableExtras(Extras initial) {
        map.putAll(initial.map);
    }
}
