package f6;

/** Media player engine stand-in: an immutable list's iterator. */
public final class a0_2 {
    final Object[] items;
    int index;

    a0_2(Object[] items, int index) {
        this.items = items;
        this.index = index;
    }

    public boolean hasNext() {
        return index < items.length;
    }

    public Object next() {
        // Past the end this throws ArrayIndexOutOfBoundsException, whereas a list iterator throws
        // NoSuchElementException there.
        return items[index++];
    }
}
