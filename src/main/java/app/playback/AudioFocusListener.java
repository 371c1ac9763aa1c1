/*
 * Turns audio focus callbacks into changes on the FocusController it holds. Each change sets one
 * of the controller's focus states. When the controller has a player, some changes also post
 * message 33 to the player's handler thread. Only a full loss abandons focus, and the controller's
 * attributes decide how a duckable loss is handled.
 */
package app.playback;

import android.media.AudioManager;

import audioattrs.AudioAttributesHolder;

import mediautil.HandlerWrapper;
import mediautil.SystemMessage;

import player.PlayerInternal;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Read again on every callback, so its player and attributes may be null at any call.
     */
    public final FocusController focus;

    public AudioFocusListener(FocusController focus) {
        this.focus = focus;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        FocusController controller = this.focus;
        // When contentType is 1, a duckable loss is handled like a transient loss: it sends message
        // 33 with argument 0 and sets focus state 3. Otherwise it only sets focus state 4.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // Only the duckable loss reaches this test, since the outer test admits just these two
            // values; a null attributes holder takes the state-4 path.
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                AudioAttributesHolder attributes = controller.attributes;
                if (attributes == null || attributes.contentType != 1) {
                    controller.setFocusState(4);
                    return;
                }
            }
            PlayerInternal player = controller.player;
            if (player != null) {
                HandlerWrapper handler = player.handler;
                // The message is drawn through obtainSystemMessage and filled before sendToTarget;
                // with no player, only the focus state changes.
                SystemMessage message = HandlerWrapper.obtainSystemMessage();
                message.message = handler.handler.obtainMessage(33, 0, 0);
                message.sendToTarget();
            }
            controller.setFocusState(3);
            return;
        }
        // A gain sets state 2 and sends argument 1. An unknown value is only logged.
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // The state is set before the player check, so it is recorded even when no player
                // is attached.
                controller.setFocusState(2);
                PlayerInternal player = controller.player;
                if (player != null) {
                    HandlerWrapper handler = player.handler;
                    SystemMessage message = HandlerWrapper.obtainSystemMessage();
                    message.message = handler.handler.obtainMessage(33, 1, 0);
                    message.sendToTarget();
                    return;
                }
                return;
            }
            LogHelper.warnWithValue(focusChange, "Unknown focus change type: ", "AudioFocusManager");
            return;
        }
        PlayerInternal player = controller.player;
        if (player != null) {
            HandlerWrapper handler = player.handler;
            SystemMessage message = HandlerWrapper.obtainSystemMessage();
            // A loss sends argument -1, abandons focus and sets state 1.
            message.message = handler.handler.obtainMessage(33, -1, 0);
            message.sendToTarget();
        }
        // Focus is abandoned after the message is posted, and state 1 is set last.
        controller.abandonFocus();
        controller.setFocusState(1);
    }
}
