/*
 * Handles secure storage calls by keeping string values in one SharedPreferences file, each value
 * encrypted with a StorageCipher and Base64-encoded unless plaintext is allowed and encryption is
 * not required. execute must run first: it records the options and creates the cipher that write,
 * readAll and encode then use together with the preferences field. readAll strips the "prefix_"
 * start from the keys it returns, encryptAll rewrites a whole map under a given cipher, and
 * handleStorageError wipes the file when resetOnError is set.
 */
package securestorage;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.v0_2;

import app.dlna.CallHandler;

import cipher.StorageCipher;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Values of the secure storage channel, kept in SharedPreferences under "prefix_key", each
 * encrypted by the storage cipher and Base64-encoded.
 */
public final class SecureStorage implements CallHandler {
    /**
     * UTF-8 is used on both the encrypt and the decrypt side, so a value's bytes turn back into
     * the same string.
     */
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public final Context context;
    public final CipherFactory cipherFactory = new CipherFactory(this);
    public SecureStorageOptions options;
    public SharedPreferences preferences;
    public StorageCipher storageCipher;

    public SecureStorage(Context context) {
        // Keeping the application context means the stored context is not tied to an activity's
        // lifetime.
        this.context = context.getApplicationContext();
    }

    /**
     * Opens the preference file and the cipher of the options, installs them (kind 2) and then
     * runs the call held by the callback.
     */
    @Override
    public void execute(SecureStorageOptions options, v0_2 callback) {
        this.options = options;
        try {
            SharedPreferences preferences = context.getSharedPreferences(options.sharedPreferencesName, Context.MODE_PRIVATE);
            // The cipher is made on the first execute only; later calls keep it whatever their
            // options say.
            if (storageCipher == null) {
                storageCipher = cipherFactory.createStorageCipher(context, null);
            }
            new v0_2(this, preferences, callback, 2).onSuccess(null);
        } catch (Exception exception) {
            callback.onError(exception);
        }
    }

    public boolean isDeviceSecure() {
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        // A missing keyguard service counts as not secure; otherwise this is true when the device
        // has a PIN, pattern or password lock.
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }

    public void write(String key, String value) throws Exception {
        // The key is stored as given, and readAll only returns keys that start with the prefix and
        // an underscore. apply() updates memory at once and writes to disk in the background.
        preferences.edit().putString(key, encode(value, storageCipher)).apply();
    }

    /** Every value of this storage's prefix, under its key without the prefix. */
    public HashMap readAll() throws Exception {
        HashMap<String, String> values = new HashMap<>();
        String prefix = options.preferencesKeyPrefix + "_";
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Entries whose value is not a string are skipped.
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof String) {
                String stored = (String) entry.getValue();
                // This is the same test as encode, so values come back the way they were written.
                String value = options.plainTextAllowed && !options.encryptionRequired ? stored
                        : new String(storageCipher.decrypt(Base64.decode(stored, 0)), CHARSET);
                // With the default prefix, the entry "FlutterSecureStorage_token" is returned as
                // "token".
                values.put(entry.getKey().substring(prefix.length()), value);
            }
        }
        return values;
    }

    /** With resetOnError the stored data is cleared and true returned, so the caller tries again. */
    public boolean handleStorageError(String operation, String key, Exception exception) {
        if (!options.resetOnError) {
            return false;
        }
        Log.w("FlutterSecureStorage", operation + " failed for " + key + ", resetting data", exception);
        // clear() removes every key in the file, not only the keys under this storage's prefix.
        preferences.edit().clear().apply();
        return true;
    }

    /** Writes every value again, encrypted by the given cipher. */
    public static void encryptAll(HashMap values, SharedPreferences preferences, StorageCipher cipher) throws Exception {
        // One editor and one apply, so all rewritten values land together.
        SharedPreferences.Editor editor = preferences.edit();
        for (Object entry : values.entrySet()) {
            Map.Entry<String, String> value = (Map.Entry<String, String>) entry;
            editor.putString(value.getKey(), Base64.encodeToString(cipher.encrypt(value.getValue().getBytes(CHARSET)), 0));
        }
        editor.apply();
    }

    private String encode(String value, StorageCipher cipher) throws Exception {
        // Values stay plain only when plaintext is allowed and encryption is not required; with
        // the defaults (required true, allowed false) they are encrypted.
        if (options.plainTextAllowed && !options.encryptionRequired) {
            return value;
        }
        // Flag 0 is Base64.DEFAULT, the same flag that readAll decodes with.
        return Base64.encodeToString(cipher.encrypt(value.getBytes(CHARSET)), 0);
    }
}
