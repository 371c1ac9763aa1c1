/*
 * EMPTY shares one zero-length array, so every empty result can be the same instance.
 */
package collect;

/** An unchangeable list of items. */
public final class ImmutableItems extends ImmutableSeqList {
    public static final ImmutableItems EMPTY = new ImmutableItems(new Object[0]);

    public ImmutableItems(Object[] elements) {
        super(elements);
    }
}
