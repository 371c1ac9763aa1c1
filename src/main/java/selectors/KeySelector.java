/*
 * Sort key extractor that is used through apply.
 */
package selectors;

import app.bundle.IndexedItem;
import app.bundle.IndexedName;

/**
 * Picks a sort key from a value. Kind 8 picks an IndexedItem's index, or an IndexedName's name.
 */
public final class KeySelector {
    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    /**
     * kind is not consulted, and any value that is not an IndexedItem is cast to IndexedName, so
     * anything else fails with ClassCastException.
     */
    public Object apply(Object value) {
        if (value instanceof IndexedItem) {
            return ((IndexedItem) value).index;
        }
        return ((IndexedName) value).name;
    }
}
