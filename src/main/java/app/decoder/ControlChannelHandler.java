/*
 * Handles the control calls for native player sessions. create builds a session from the plugin's
 * engine binding, stores it in PlayerRegistry under a new id and answers the session and texture
 * ids. dispose removes the session and releases it.
 */
package app.decoder;

import app.dlna.ResultChannel;
import app.engine.EngineBinding;
import app.messaging.CallHandler;
import app.messaging.MethodCall;
import app.nativeplayer.NativePlayerPlugin;
import app.nativeplayer.NativePlayerSession;
import app.nativeplayer.PlayerRegistry;

import java.util.HashMap;

/**
 * Takes the calls of ark_native_player/control: create makes a session on a new texture and
 * answers its ids; dispose releases the session with the given id.
 */
public final class ControlChannelHandler implements CallHandler {
    public final NativePlayerPlugin plugin;
    /**
     * Static, so ids are unique across all handler instances and start at 1; an id is never handed
     * out again after dispose.
     */
    public static int nextId = 1;

    public ControlChannelHandler(NativePlayerPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onMethodCall(MethodCall call, ResultChannel result) {
        // Read on every call, so a binding set after construction is used.
        EngineBinding binding = plugin.pluginBinding;
        switch (call.method) {
            case "create": {
                int id = nextId++;
                NativePlayerSession session = new NativePlayerSession(binding.applicationContext,
                        binding.textureRegistry, binding.messenger, id);
                // Stored before the answer is sent, so a dispose or lookup with the returned id
                // finds the session.
                PlayerRegistry.sessions.put(id, session);
                HashMap<String, Object> ids = new HashMap<>();
                ids.put("sessionId", id);
                ids.put("textureId", session.textureEntry.a);
                result.success(ids);
                break;
            }
            case "dispose": {
                Object id = call.argument("sessionId");
                // Removed first, so a second dispose of the same id finds nothing to release.
                NativePlayerSession session = (NativePlayerSession) PlayerRegistry.sessions.remove(id);
                if (session != null) {
                    session.release();
                }
                // Answers success even when no session had that id, so repeated disposes do not
                // fail for the caller.
                result.success(null);
                break;
            }
            default:
                // Any other method name is answered with notImplemented.
                result.notImplemented();
                break;
        }
    }
}
