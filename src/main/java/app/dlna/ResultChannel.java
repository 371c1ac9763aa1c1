/*
 * Delivers a method call's outcome (success, error or not implemented) in one of three ways chosen
 * by kind. Kind 0 reposts it onto the main thread through a Handler. Kind 1 stores restoration
 * bytes into a ChannelState or logs the error. Any other kind encodes the outcome with the
 * binding's codec and hands it to a ReplyCallback. What holder and target hold depends on kind, so
 * constructor arguments must match the casts each method makes.
 */
package app.dlna;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.common.MessageRunnable;

import java.util.Objects;

import app.restoration.ChannelState;

import app.channel.PluginBinding;

import app.playback.ResultRunnable;
import app.playback.TaskRunnable;

import app.messaging.ReplyCallback;

public final class ResultChannel {
    // Selects which of the behaviours below this instance performs.
    public final int kind;
    public final Object target;
    public final Object holder;

    /**
     * Holder and target must have the types the chosen kind casts them to; a mismatch only shows
     * as a ClassCastException when a result method runs.
     */
    public ResultChannel(Object holder, int kind, Object target) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
    }

    /**
     * Wraps another channel so its outcomes are posted to the main thread: kind is fixed at 0 and
     * holder becomes a main-looper Handler.
     */
    public ResultChannel(ResultChannel target) {
        this.kind = 0;
        this.target = target;
        this.holder = new Handler(Looper.getMainLooper());
    }

    public void notImplemented() {
        switch (this.kind) {
            case 0: {
                Handler handler = (Handler) this.holder;
                ResultChannel resultChannel = (ResultChannel) this.target;
                // Fails here, on the calling thread, when no wrapped channel was given, instead of
                // inside the posted task.
                Objects.requireNonNull(resultChannel);
                handler.post(new TaskRunnable(9, resultChannel));
                return;
            }
            // Kind 1 ignores not-implemented replies.
            case 1:
                break;
            default:
                ((ReplyCallback) this.target).reply(null);
                break;
        }
    }

    public void success(Object result) {
        switch (this.kind) {
            case 0: {
                ((Handler) this.holder).post(new ResultRunnable(this, 7, result));
                return;
            }
            case 1: {
                ChannelState channelState = (ChannelState) this.holder;
                // Stores the bytes passed as target at construction, not result, which this kind
                // ignores.
                channelState.data = (byte[]) this.target;
                return;
            }
            default:
                ((ReplyCallback) this.target).reply(((PluginBinding) this.holder).channel.d.encodeSuccess(result));
                return;
        }
    }

    public void error(String errorCode, String errorMessage, Object errorDetails) {
        switch (this.kind) {
            case 0: {
                ((Handler) this.holder).post(new MessageRunnable(2, this, errorCode, errorMessage, errorDetails));
                return;
            }
            case 1: {
                Log.e("RestorationChannel", "Error " + errorCode + " while sending restoration data to framework: " + errorMessage);
                return;
            }
            default:
                ((ReplyCallback) this.target).reply(((PluginBinding) this.holder).channel.d.encodeError(errorCode, errorMessage, errorDetails));
                return;
        }
    }
}
