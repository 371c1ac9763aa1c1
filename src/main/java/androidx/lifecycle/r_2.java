/*
 * The callback that v_2 calls with its owner and each event.
 */
package androidx.lifecycle;

/** A lifecycle observer told of every event of the lifecycle it observes. */
public interface r_2 {
    void a(t_2 source, m_2 event);
}
