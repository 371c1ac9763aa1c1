package keyboard;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.lifecycle.v0_2;

import app.messaging.Messenger;

/**
 * Flutter engine stand-in: the view that shows the Flutter UI. Its key events go through its
 * keyboard manager (v0_2 kind 22) first; what the manager lets through is dispatched as usual.
 */
public class BackPressTarget extends FrameLayout implements KeyEventDelegate {
    public final Messenger messenger;
    public final io.flutter.plugin.editing.k_2 textInputPlugin;
    public final v0_2 keyboardManager;

    public BackPressTarget(Context context, Messenger messenger) {
        super(context);
        this.messenger = messenger;
        this.textInputPlugin = new io.flutter.plugin.editing.k_2(this);
        this.keyboardManager = new v0_2(this);
    }

    @Override
    public Messenger getBinaryMessenger() {
        return messenger;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return keyboardManager.dispatchKeyEvent2(event) || super.dispatchKeyEvent(event);
    }
}
