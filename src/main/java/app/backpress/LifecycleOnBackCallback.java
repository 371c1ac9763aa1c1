/*
 * Ties a back-press callback's registration to events delivered to a(). Each ON_START appends the
 * callback to the dispatcher, creates a BackCallbackCancellable for that registration and stores
 * it. ON_STOP cancels that registration. ON_DESTROY runs cancel(), which also calls
 * lifecycle.b(this), removes this object from the callback's b collection and drops the stored
 * registration.
 */
package app.backpress;

import androidx.fragment.app.f0;

public final class LifecycleOnBackCallback implements androidx.lifecycle.r_2, Cancellable {
    public BackCallbackCancellable currentCancellable;
    public final OnBackPressedDispatcher dispatcher;
    public final androidx.lifecycle.o lifecycle;
    public final f0 onBackPressedCallback;

    public LifecycleOnBackCallback(OnBackPressedDispatcher onBackPressedDispatcher, androidx.lifecycle.o lifecycle, f0 onBackPressedCallback) {
        this.dispatcher = onBackPressedDispatcher;
        this.lifecycle = lifecycle;
        this.onBackPressedCallback = onBackPressedCallback;
        lifecycle.a(this);
    }

    @Override
    public void a(androidx.lifecycle.t_2 source, androidx.lifecycle.m_2 event) {
        if (event == androidx.lifecycle.m_2.ON_START) {
            f0 callback = this.onBackPressedCallback;
            OnBackPressedDispatcher onBackPressedDispatcher = this.dispatcher;
            onBackPressedDispatcher.callbacks.addLast(callback);
            BackCallbackCancellable backCallbackCancellable = new BackCallbackCancellable(onBackPressedDispatcher, callback);
            callback.b.add(backCallbackCancellable);
            // The refresh runs after the callback and its registration are in place, so the new
            // callback is counted. c is then set so that cancelling this registration refreshes
            // again.
            onBackPressedDispatcher.updateEnabledCallbacks();
            callback.c = new UpdateEnabledCallbacksFunction(0, onBackPressedDispatcher, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 0, 1);
            this.currentCancellable = backCallbackCancellable;
        } else if (event == androidx.lifecycle.m_2.ON_STOP) {
            // The stored registration is not cleared here. It stays until the next ON_START
            // replaces it or cancel() sets it to null.
            BackCallbackCancellable backCallbackCancellable = this.currentCancellable;
            if (backCallbackCancellable != null) {
                backCallbackCancellable.cancel();
            }
        } else if (event == androidx.lifecycle.m_2.ON_DESTROY) {
            cancel();
        }
    }

    @Override
    public void cancel() {
        this.lifecycle.b(this);
        this.onBackPressedCallback.b.remove(this);
        BackCallbackCancellable currentCancellable = this.currentCancellable;
        if (currentCancellable != null) {
            currentCancellable.cancel();
        }
        this.currentCancellable = null;
    }
}
