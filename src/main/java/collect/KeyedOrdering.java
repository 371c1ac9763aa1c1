/*
 * Compares two values by applying the selector to each and handing both keys to keyOrdering, which
 * decides the result; the selector runs on both values at every comparison.
 */
package collect;

import java.util.Comparator;

import selectors.KeySelector;

/** Orders values by the keys that the selector picks from them. */
public final class KeyedOrdering implements Comparator {
    public final KeySelector selector;
    public final Comparator keyOrdering;

    public KeyedOrdering(KeySelector selector, Comparator keyOrdering) {
        this.selector = selector;
        this.keyOrdering = keyOrdering;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.keyOrdering.compare(this.selector.apply(first), this.selector.apply(second));
    }
}
