/*
 * Case conversion that does not depend on the locale.
 */
package strings;

import java.util.Locale;

public final class CaseUtil {
    private CaseUtil() {
    }

    /** Upper case by the same rules in every locale. */
    public static String toUpperInvariant(String text) {
        // Locale.US keeps Turkish-style rules, such as "i" becoming a dotted capital I, from ever
        // applying; null passes through as null.
        return text == null ? null : text.toUpperCase(Locale.US);
    }
}
