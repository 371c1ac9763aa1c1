/*
 * A mutable count starting at zero that callers update directly.
 */
package player;

/** A count of holders. */
public final class RefCounted {
    public int count;
}
