/*
 * Holds a string joiner and a brightness name parser that fails with a checked exception it never
 * declares.
 */
package channels;

/** String helpers of the system channels. */
public final class ChannelUtils {
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * "Brightness.light" is 1 and "Brightness.dark" is 2. Any other name throws
     * NoSuchFieldException, undeclared.
     */
    public static int parseBrightness(String name) {
        if ("Brightness.light".equals(name)) {
            return 1;
        }
        if ("Brightness.dark".equals(name)) {
            return 2;
        }
        throw ChannelUtils.<RuntimeException>sneaky(new NoSuchFieldException(concat("No such Brightness: ", name)));
    }

    /**
     * Generic erasure turns the cast to T into a no-op at run time, so the checked exception is
     * thrown as it is, without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
