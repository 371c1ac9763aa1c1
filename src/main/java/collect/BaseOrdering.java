/*
 * A shared comparator that casts the first value to Comparable, so a value that isn't comparable
 * throws ClassCastException.
 */
package collect;

import java.util.Comparator;

/** The natural order of comparable values. */
public final class BaseOrdering implements Comparator {
    public static final BaseOrdering INSTANCE = new BaseOrdering();

    @Override
    public int compare(Object first, Object second) {
        return ((Comparable) first).compareTo(second);
    }
}
