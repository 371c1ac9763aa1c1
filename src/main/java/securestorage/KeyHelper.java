/*
 * Static helper; for prefix "app" and key "token" the result is "app_token", with the key turned
 * into text by string concatenation.
 */
package securestorage;

import app.messaging.MethodCall;

public final class KeyHelper {
    private KeyHelper() {
    }

    /** The preference key of the call's "key": the storage's prefix, "_", then the key. */
    public static String getKey(SecureStorage storage, MethodCall call) {
        return storage.options.preferencesKeyPrefix + "_" + call.argument("key");
    }
}
