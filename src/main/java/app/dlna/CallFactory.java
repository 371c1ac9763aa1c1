/*
 * Creates one SecureStorage from the stored context when first needed and returns it as the
 * CallHandler for every call.
 */
package app.dlna;

import android.content.Context;

import securestorage.SecureStorage;
import securestorage.SecureStorageOptions;

/** Picks the storage that runs a secure storage call: one storage of the application serves them all. */
public final class CallFactory {
    public final Context context;
    public SecureStorage storage;

    public CallFactory(Context context) {
        this.context = context;
    }

    /** Makes the storage on the first call; each call hands the storage its own options. */
    public static CallHandler create(CallFactory factory, SecureStorageOptions options) {
        // Created only on the first call; later calls, whatever their options, get the same
        // instance.
        if (factory.storage == null) {
            factory.storage = new SecureStorage(factory.context);
        }
        return factory.storage;
    }
}
