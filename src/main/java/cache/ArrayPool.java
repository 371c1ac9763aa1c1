/*
 * Holds a kind number and an untyped deque in which spare locks wait to be reused.
 */
package cache;

import java.util.ArrayDeque;

/** Spare write locks kept for reuse. */
public final class ArrayPool {
    public final int kind;
    public final ArrayDeque queue = new ArrayDeque();

    public ArrayPool(int kind) {
        this.kind = kind;
    }
}
