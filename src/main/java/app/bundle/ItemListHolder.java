/*
 * Keeps a list as an ImmutableItems sorted by listSerializer, a KeyedOrdering built from
 * KeySelector(8) and BaseOrdering.
 */
package app.bundle;

import collect.BaseOrdering;
import collect.ImmutableItems;
import collect.KeyedOrdering;
import collect.ListFactory;

import common.CommonUtil;

import selectors.KeySelector;

import java.util.List;

public final class ItemListHolder {
    public static final KeyedOrdering listSerializer;
    public final ImmutableItems items;

    static {
        // Assigned first because the constructor reads it, and the next statement already builds
        // an empty holder.
        listSerializer = new KeyedOrdering(new KeySelector(8), BaseOrdering.INSTANCE);
        new ItemListHolder(ImmutableItems.EMPTY);
        CommonUtil.keyFor(0);
        CommonUtil.keyFor(1);
    }

    public ItemListHolder(List list) {
        this.items = ListFactory.sortedCopy(listSerializer, list);
    }
}
