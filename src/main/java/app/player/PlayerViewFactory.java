package app.player;

import android.content.Context;

import app.messaging.Messenger;
import app.messaging.StandardCodec;

import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.f_2;

import java.util.Map;

/** View factory registered for ark_tencent_player/view. */
public final class PlayerViewFactory implements PlatformViewFactory {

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

    /** Called by the host for each view of this type it creates. */
    @Override
    public final f_2 create(Context context, int viewId, Object args) {
        return new PlayerPlatformView(context, messenger, viewId, (Map) args);
    }

}
