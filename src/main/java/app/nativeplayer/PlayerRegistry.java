/*
 * Keeps one shared static map from integer ids to player sessions.
 */
package app.nativeplayer;

import java.util.HashMap;

public abstract class PlayerRegistry {
    public static final HashMap<Integer, NativePlayerSession> sessions = new HashMap<>();
}
