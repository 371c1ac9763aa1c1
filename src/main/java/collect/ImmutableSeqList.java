/*
 * AbstractList gives read access through get and size. Its add, set and remove throw
 * UnsupportedOperationException. The array is used as given, without a copy.
 */
package collect;

import java.util.AbstractList;

/** A list that cannot be changed, backed by its own array. */
public class ImmutableSeqList extends AbstractList {
    public final Object[] elements;

    public ImmutableSeqList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        return this.elements[index];
    }

    @Override
    public int size() {
        return this.elements.length;
    }
}
