/*
 * Static helper that rejects an unrecognised variant by throwing through SecurityErrors.
 */
package common;

import errors.SecurityErrors;

public final class Failures {
    private Failures() {
    }

    /** Throws a GeneralSecurityException naming the variant after the prefix. */
    public static void unknownVariant(Object variant, String prefix) {
        // The message is the prefix followed by the variant's string form, so a null variant
        // prints as "null".
        SecurityErrors.fail(prefix + variant);
    }
}
