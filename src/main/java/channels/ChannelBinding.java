/*
 * Opens one BinaryMessenger on the given messenger under the fixed name of the key event channel.
 */
package channels;

import app.messaging.Messenger;

import bitmap.BinaryMessenger;

/** The key event channel, flutter/keyevent. */
public final class ChannelBinding {
    public final BinaryMessenger channel;

    public ChannelBinding(Messenger messenger) {
        this.channel = new BinaryMessenger(messenger, "flutter/keyevent");
    }
}
