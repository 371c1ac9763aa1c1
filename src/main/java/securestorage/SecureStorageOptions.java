/*
 * Reads the storage options from a call's argument map into final fields, falling back to defaults
 * for missing entries. The preference file name and the key prefix share the same default name.
 */
package securestorage;

import java.util.Map;

/** The options map of a secure storage call; flags arrive as "true"/"false" strings or booleans. */
public final class SecureStorageOptions {
    public static final String DEFAULT_NAME = "FlutterSecureStorage";
    public final String sharedPreferencesName;
    public final String preferencesKeyPrefix;
    public final boolean resetOnError;
    public final boolean encryptionRequired;
    public final boolean plainTextAllowed;
    public final boolean biometricOnly;

    public SecureStorageOptions(Map options) {
        Object name = options.get("sharedPreferencesName");
        Object prefix = options.get("preferencesKeyPrefix");
        // A missing, non-string or empty value falls back to the default name.
        sharedPreferencesName = name instanceof String && !((String) name).isEmpty() ? (String) name : DEFAULT_NAME;
        preferencesKeyPrefix = prefix instanceof String && !((String) prefix).isEmpty() ? (String) prefix : DEFAULT_NAME;
        resetOnError = flag(options, "resetOnError", false);
        encryptionRequired = flag(options, "encryptionRequired", true);
        plainTextAllowed = flag(options, "plainTextAllowed", false);
        biometricOnly = flag(options, "biometricOnly", false);
    }

    private static boolean flag(Map options, String name, boolean fallback) {
        Object value = options.get(name);
        // A present value is true only when its string form is exactly "true". So Boolean.TRUE
        // counts, but "TRUE" or "yes" gives false, even for a flag whose default is true.
        return value == null ? fallback : "true".equals(String.valueOf(value));
    }

    /** Storages in other preference files get keys of their own. */
    public String keyAliasSuffix() {
        // A file named "settings" gives ".settings"; the default file gives "".
        return DEFAULT_NAME.equals(sharedPreferencesName) ? "" : "." + sharedPreferencesName;
    }
}
