/*
 * Holds a name with an integer index. KEY_NAME and KEY_INDEX evaluate to "0" and "1", because
 * single digits read the same in radix 36.
 */
package app.bundle;

public final class IndexedItem {
    // Field keys, written in radix 36.
    public static final String KEY_NAME = Integer.toString(0, 36);
    public static final String KEY_INDEX = Integer.toString(1, 36);
    public final int index;
    public final String name;

    public IndexedItem(String name, int i) {
        this.name = name;
        this.index = i;
    }
}
