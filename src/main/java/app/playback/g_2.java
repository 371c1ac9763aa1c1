/*
 * A string helper; g(7, "id_") gives "id_7".
 */
package app.playback;

/** String helpers. */
public final class g_2 {
    /** prefix followed by value, e.g. a channel name ending in an id. */
    public static String g(int value, String prefix) {
        return prefix + value;
    }
}
