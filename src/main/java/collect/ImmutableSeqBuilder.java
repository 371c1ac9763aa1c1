/*
 * Appends in call order; build copies the elements into a new array, so later adds leave lists
 * already built unchanged.
 */
package collect;

import java.util.ArrayList;

/** Collects elements in order for an ImmutableSeqList. */
public final class ImmutableSeqBuilder {
    public final ArrayList elements = new ArrayList();

    public ImmutableSeqBuilder add(Object element) {
        this.elements.add(element);
        return this;
    }

    public ImmutableSeqList build() {
        return new ImmutableSeqList(this.elements.toArray());
    }
}
