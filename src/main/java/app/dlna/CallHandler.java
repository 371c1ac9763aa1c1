/*
 * A one-method contract: run a secure storage operation with the given options and report the
 * outcome through the callback.
 */
package app.dlna;

import androidx.lifecycle.v0_2;

import securestorage.SecureStorageOptions;

/** Runs a call once its storage is ready for the options; callback gets onSuccess or onError. */
public interface CallHandler {
    void execute(SecureStorageOptions options, v0_2 callback);
}
