/*
 * Helper that fits names to trace labels.
 */
package strings;

public final class TraceLabels {
    private TraceLabels() {
    }

    /** A trace section name, cut to the 127 characters that tracing allows. */
    public static String label(String name) {
        // A 200-character name becomes its first 127 characters; shorter names are returned
        // unchanged.
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
