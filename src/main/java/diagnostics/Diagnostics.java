/*
 * Static throw helpers: each builds a checked exception and rethrows it unchecked through sneaky.
 */
package diagnostics;

import java.io.IOException;
import java.security.GeneralSecurityException;

/** Failure helpers: each throws a checked exception that its callers need not declare. */
public final class Diagnostics {
    /** Throws GeneralSecurityException with the message. */
    public static void reportError(String message) {
        // This line never completes normally, because sneaky itself throws; the RuntimeException
        // return type only lets callers write throw.
        throw Diagnostics.<RuntimeException>sneaky(new GeneralSecurityException(message));
    }

    /** Throws GeneralSecurityException with the message followed by the value. */
    public static void failWith(Object value, String message) {
        throw Diagnostics.<RuntimeException>sneaky(new GeneralSecurityException(message + value));
    }

    /** Throws IOException with the message followed by the drawable. */
    public static void failDecoding(Object drawable, String message) {
        throw Diagnostics.<RuntimeException>sneaky(new IOException(message + drawable));
    }

    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception passes through unwrapped
        // and undeclared.
        throw (T) thrown;
    }
}
