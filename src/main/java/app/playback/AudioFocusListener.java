package app.playback;

import android.media.AudioManager;

import audioattrs.AudioAttributesHolder;

import mediautil.HandlerWrapper;
import mediautil.SystemMessage;

import player.PlayerInternal;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final FocusController focus;

    public AudioFocusListener(FocusController focus) {
        this.focus = focus;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        FocusController controller = this.focus;
        // When contentType is 1, -3 is handled like -2: it sends message 33 with argument 0 and
        // sets focus state 3. Otherwise -3 only sets focus state 4.
        if (i == -3 || i == -2) {
            if (i != -2) {
                AudioAttributesHolder attributes = controller.attributes;
                if (attributes == null || attributes.contentType != 1) {
                    controller.setFocusState(4);
                    return;
                }
            }
            PlayerInternal player = controller.player;
            if (player != null) {
                HandlerWrapper handler = player.handler;
                SystemMessage message = HandlerWrapper.obtainSystemMessage();
                message.message = handler.handler.obtainMessage(33, 0, 0);
                message.sendToTarget();
            }
            controller.setFocusState(3);
            return;
        }
        // A value of 1 sets state 2 and sends argument 1. An unknown value is only logged.
        if (i != -1) {
            if (i == 1) {
                controller.setFocusState(2);
                PlayerInternal player2 = controller.player;
                if (player2 != null) {
                    HandlerWrapper handler2 = player2.handler;
                    SystemMessage message2 = HandlerWrapper.obtainSystemMessage();
                    message2.message = handler2.handler.obtainMessage(33, 1, 0);
                    message2.sendToTarget();
                    return;
                }
                return;
            }
            LogHelper.warnWithValue(i, "Unknown focus change type: ", "AudioFocusManager");
            return;
        }
        PlayerInternal player3 = controller.player;
        if (player3 != null) {
            HandlerWrapper handler3 = player3.handler;
            SystemMessage message3 = HandlerWrapper.obtainSystemMessage();
            // A value of -1 sends argument -1, abandons focus and sets state 1.
            message3.message = handler3.handler.obtainMessage(33, -1, 0);
            message3.sendToTarget();
        }
        controller.abandonFocus();
        controller.setFocusState(1);
    }
}
