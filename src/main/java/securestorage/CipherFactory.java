/*
 * Builds a StorageCipher for the storage's options. The AES key alias is "AESKey" plus the
 * options' suffix, e.g. suffix "_a" gives "AESKey_a", so different suffixes name different keys.
 * Each call creates a new v0_2 from the context and options.
 */
package securestorage;

import android.content.Context;

import androidx.lifecycle.v0_2;

import cipher.StorageCipher;

import javax.crypto.Cipher;

/** Makes the storage cipher: an AES key wrapped by the keystore RSA pair (kind 6) of the options. */
public final class CipherFactory {
    public final SecureStorage storage;

    public CipherFactory(SecureStorage storage) {
        this.storage = storage;
    }

    /** cipher, when given, is the one a biometric prompt authorised; null takes a new one. */
    public StorageCipher createStorageCipher(Context context, Cipher cipher) throws Exception {
        String suffix = storage.options.keyAliasSuffix();
        return new StorageCipher(context, new v0_2(context, storage.options), "AESKey" + suffix, cipher);
    }
}
