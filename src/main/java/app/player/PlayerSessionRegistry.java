package app.player;

import java.util.HashMap;

/**
 * Player sessions by controller id, kept across platform view recreation.
 */
public abstract class PlayerSessionRegistry {
    /**
     * Shared static map. An entry stays until a "dispose" method call removes it.
     */
    public static final HashMap<Integer, PlayerSession> sessions = new HashMap<>();
}
