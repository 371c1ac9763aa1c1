/*
 * Creates the keyboard channel at construction and registers handler, wrapped in a
 * DelegateWrapper, on it; the channel object itself is not kept.
 */
package channels;

import app.bridge.DelegateWrapper;
import app.messaging.Messenger;

import text.MethodHandler;

/**
 * The flutter/keyboard channel: getKeyboardState is answered (DelegateWrapper kind 23) from the
 * keyboard manager that the handler's target is set to.
 */
public final class KeyboardChannel {
    public final MethodHandler handler = new MethodHandler(23, null);

    public KeyboardChannel(Messenger messenger) {
        new androidx.fragment.app.v0_2(messenger, "flutter/keyboard").R(new DelegateWrapper(handler));
    }
}
