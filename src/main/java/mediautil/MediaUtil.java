/*
 * Clamps a float into [min, max]: 5 in [0, 1] gives 1.
 */
package mediautil;

public final class MediaUtil {
    private MediaUtil() {
    }

    public static float constrainValue(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
