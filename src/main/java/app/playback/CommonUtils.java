/*
 * Helpers that join a number with strings and put a pair of numbers into a map.
 */
package app.playback;

import java.util.HashMap;

/** Small string and map helpers shared by the player code. */
public final class CommonUtils {

    /** For example, withNumber(3, "view_") gives "view_3". */
    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }

    /** For example, wrapNumber(-2, "failed(", ")") gives "failed(-2)". */
    public static String wrapNumber(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static void putPair(int first, HashMap<String, Object> map, String firstKey, int second, String secondKey) {
        // Existing values are overwritten, and with equal keys the second value wins: putPair(1,
        // map, "w", 2, "w") leaves w=2.
        map.put(firstKey, first);
        map.put(secondKey, second);
    }
}
