/*
 * An immutable bundle of what a pending biometric migration needs later: the listener told of its
 * outcome, the preferences involved and the owning storage.
 */
package securestorage;

import android.content.SharedPreferences;

import app.dlna.ResultListener;

/** A biometric migration waiting for its second authentication; callback gets its end. */
public final class MigrationTask {
    public final ResultListener callback;
    public final SharedPreferences preferences;
    public final SecureStorage storage;

    public MigrationTask(ResultListener callback, SharedPreferences preferences, SecureStorage storage) {
        this.callback = callback;
        this.preferences = preferences;
        this.storage = storage;
    }
}
