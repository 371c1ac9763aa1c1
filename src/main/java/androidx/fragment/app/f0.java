/*
 * A back callback with an enabled flag, a list of registration cancellables that is safe to use
 * across threads, and a dispatcher-refresh reference that may be null.
 */
package androidx.fragment.app;

import java.util.concurrent.CopyOnWriteArrayList;

import runtime.BoundFunctionReference;

/**
 * A back callback. b holds the cancellables of its registrations and c refreshes the dispatcher
 * it is registered with.
 */
public class f0 {
    public boolean enabled;
    /**
     * A CopyOnWriteArrayList, so the list can be iterated while a cancellable removes itself from
     * it.
     */
    public final CopyOnWriteArrayList b = new CopyOnWriteArrayList();
    public BoundFunctionReference c;

    public f0(boolean enabled) {
        this.enabled = enabled;
    }

    /** Called when a back gesture in progress on this callback is cancelled. Does nothing here. */
    public void a() {
    }
}
