/*
 * Undoes one registration of a back-press callback: cancel() removes the callback from the
 * dispatcher's list, calls its a() and clears currentCallback if it was current, and removes this
 * object from the callback's b collection.
 */
package app.backpress;

import androidx.fragment.app.f0;

import functions.NoArgFunction;

import runtime.BoundFunctionReference;
import runtime.Checks;

public final class BackCallbackCancellable implements Cancellable {
    public final f0 callback;
    public final OnBackPressedDispatcher dispatcher;

    public BackCallbackCancellable(OnBackPressedDispatcher onBackPressedDispatcher, f0 onBackPressedCallback) {
        this.dispatcher = onBackPressedDispatcher;
        this.callback = onBackPressedCallback;
    }

    @Override
    public void cancel() {
        this.dispatcher.callbacks.remove(this.callback);
        if (Checks.areEqual(this.dispatcher.currentCallback, this.callback)) {
            this.callback.a();
            this.dispatcher.currentCallback = null;
        }
        this.callback.b.remove(this);
        // LifecycleOnBackCallback sets c to a function that refreshes the dispatcher's enabled
        // callbacks. Setting it to null afterwards keeps a repeated cancel from running it twice.
        BoundFunctionReference cancellable = this.callback.c;
        if (cancellable != null) {
            ((NoArgFunction) cancellable).invoke();
        }
        this.callback.c = null;
    }
}
