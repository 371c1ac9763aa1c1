/*
 * Checks that a LifecycleOnBackCallback adds its callback to an OnBackPressedDispatcher on
 * ON_START and removes it on ON_STOP. Stopping also cancels a gesture in progress on that
 * callback. After ON_DESTROY, a further ON_START registers nothing.
 */
package app.backpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.f0;
import androidx.lifecycle.m_2;
import androidx.lifecycle.t_2;
import androidx.lifecycle.v_2;
import java.util.List;
import org.junit.Test;

public class LifecycleOnBackCallbackTest {
    @Test
    public void registersWhileStarted() {
        v_2 lifecycle = new v_2(new t_2() { });
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher();
        int[] cancelled = new int[1];
        // The callback is enabled from construction. cancelled counts calls to the overridden a,
        // and the test expects one call, at the stop during a gesture.
        f0 callback = new f0(true) {
            @Override
            public void a() {
                cancelled[0]++;
            }
        };
        new LifecycleOnBackCallback(dispatcher, lifecycle, callback);
        lifecycle.e(m_2.ON_START);
        // Starting adds exactly this callback and marks the dispatcher as having enabled
        // callbacks.
        assertEquals(List.of(callback), List.copyOf(dispatcher.callbacks));
        assertTrue(dispatcher.hasEnabledCallbacks);

        // Stopping during a back gesture on this callback cancels the gesture.
        dispatcher.currentCallback = callback;
        // currentCallback was set just before, so this stop arrives while the callback is
        // mid-gesture.
        lifecycle.e(m_2.ON_STOP);
        assertTrue(dispatcher.callbacks.isEmpty() && callback.b.isEmpty());
        assertFalse(dispatcher.hasEnabledCallbacks);
        assertEquals(1, cancelled[0]);
        // The cancelled gesture also clears the dispatcher's current callback.
        assertNull(dispatcher.currentCallback);

        // After a stop, a new start registers the callback again.
        lifecycle.e(m_2.ON_START);
        assertEquals(1, dispatcher.callbacks.size());
        lifecycle.e(m_2.ON_DESTROY);
        // ON_DESTROY removes the callback for good: the following ON_START adds nothing back.
        assertTrue(dispatcher.callbacks.isEmpty());
        lifecycle.e(m_2.ON_START);
        assertTrue(dispatcher.callbacks.isEmpty());
    }
}
