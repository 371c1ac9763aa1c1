/*
 * The four lifecycle events that v_2 passes to its observers.
 */
package androidx.lifecycle;

/** A lifecycle event. */
public enum m_2 {
    ON_START,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}
