/*
 * sortedCopy copies the list to an array, sorts that array with the ordering and wraps it, leaving
 * the input list untouched.
 */
package collect;

import java.util.Arrays;
import java.util.List;

public final class ListFactory {
    private ListFactory() {
    }

    /** Returns an unchangeable copy of the list in the given order; equal items keep their order. */
    public static ImmutableItems sortedCopy(KeyedOrdering ordering, List list) {
        Object[] elements = list.toArray();
        Arrays.sort(elements, ordering);
        return new ImmutableItems(elements);
    }
}
