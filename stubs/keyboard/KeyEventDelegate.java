package keyboard;

import app.messaging.Messenger;

/** Flutter engine stand-in: what the keyboard manager needs of the view it serves. */
public interface KeyEventDelegate {
    Messenger getBinaryMessenger();
}
