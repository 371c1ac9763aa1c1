package app.player;

import android.content.Context;

import app.messaging.Messenger;
import app.messaging.StandardCodec;

/** View factory registered for ark_tencent_player/view. */
public final class PlayerViewFactory {

    /**
     * Holds the context and messenger handed over when the plugin registers this factory.
     */
    public final Messenger messenger;
    public final Context context;
    public final StandardCodec codec = StandardCodec.INSTANCE;

    public PlayerViewFactory(Context context, Messenger messenger) {
        this.context = context;
        this.messenger = messenger;
    }

}
