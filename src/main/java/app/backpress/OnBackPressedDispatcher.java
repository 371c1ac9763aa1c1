/*
 * Tracks the back callbacks in a deque, the callback whose gesture is in progress, and a stored
 * flag that says whether any callback is enabled.
 */
package app.backpress;

import androidx.fragment.app.f0;

import java.util.ArrayDeque;

/**
 * Holds the registered back callbacks in order, the callback whose back gesture is in progress,
 * and whether any registered callback is enabled.
 */
public final class OnBackPressedDispatcher {
    public final ArrayDeque callbacks = new ArrayDeque();
    public f0 currentCallback;
    public boolean hasEnabledCallbacks;

    /** Recomputes hasEnabledCallbacks from the registered callbacks. */
    public void updateEnabledCallbacks() {
        // With no callbacks the flag becomes false, and one enabled callback makes it true. The
        // flag is refreshed only here, so call this after any callback's enabled changes.
        boolean enabled = false;
        for (Object callback : this.callbacks) {
            enabled |= ((f0) callback).enabled;
        }
        this.hasEnabledCallbacks = enabled;
    }
}
