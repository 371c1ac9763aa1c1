/*
 * Static helper that derives short bundle keys from field numbers; for example, field 36 gives
 * "10" and field 35 gives "z".
 */
package common;

public final class CommonUtil {
    private CommonUtil() {
    }

    /** The bundle key of a field: its number written in radix 36. */
    public static String keyFor(int field) {
        return Integer.toString(field, 36);
    }
}
