/*
 * Static helper for the AES-SIV code, which delegates the throwing of failures to SecurityErrors.
 */
package daead;

import errors.SecurityErrors;

public final class SivErrors {
    private SivErrors() {
    }

    /** Throws a GeneralSecurityException with the message. */
    public static void fail(String message) {
        SecurityErrors.fail(message);
    }
}
