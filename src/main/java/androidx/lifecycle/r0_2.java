/*
 * Holds a unique key object; only its identity matters.
 */
package androidx.lifecycle;

/** Holds the extras key (b) under which a factory finds the key of the model it creates. */
public final class r0_2 {
    public static final Object b = new Object();

    private r0_2() {
    }
}
