/*
 * Raises a checked GeneralSecurityException from methods that do not declare it, by binding the
 * type parameter to RuntimeException.
 */
package errors;

import java.security.GeneralSecurityException;

public final class SecurityErrors {
    private SecurityErrors() {
    }

    /** Throws a GeneralSecurityException with the message, although the callers do not declare it. */
    public static void fail(String message) {
        SecurityErrors.<RuntimeException>sneakyThrow(new GeneralSecurityException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
        // After erasure the cast is unchecked, so the exception leaves unchanged and callers can
        // still catch it as GeneralSecurityException.
        throw (T) throwable;
    }
}
