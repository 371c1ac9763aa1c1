/*
 * Bound reference to OnBackPressedDispatcher.updateEnabledCallbacks. LifecycleOnBackCallback
 * stores it as a callback's c, so BackCallbackCancellable.cancel() can refresh the dispatcher
 * through the NoArgFunction interface.
 */
package app.backpress;

import base.UnitValue;

import functions.NoArgFunction;

import runtime.BoundFunctionReference;

public final class UpdateEnabledCallbacksFunction extends BoundFunctionReference implements NoArgFunction {
        /**
         * Chooses the branch in invoke(). The only shown caller passes 1, which falls to default,
         * and both branches make the same call.
         */
        public final int kind;

        public UpdateEnabledCallbacksFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
                // invoke() casts the receiver to OnBackPressedDispatcher, so the receiver passed
                // here must be one.
                super(arity, receiver, owner, name, signature, flags, extraFlags);
                this.kind = kind;
        }

        // Every variant refreshes the dispatcher's enabled callbacks.
        @Override
        public Object invoke() {
                switch (this.kind) {
                        case 0:
                                ((OnBackPressedDispatcher) this.receiver).updateEnabledCallbacks();
                                return UnitValue.INSTANCE;
                        default:
                                ((OnBackPressedDispatcher) this.receiver).updateEnabledCallbacks();
                                return UnitValue.INSTANCE;
                }
        }
}
