/*
 * Gets or creates the AES key at construction. A stored wrapped key is Base64-decoded and
 * unwrapped. Without one, 16 random bytes become a new key, which is wrapped, stored under keyName
 * and used. encrypt and decrypt share one Cipher and one key, so their calls must not overlap.
 */
package cipher;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM over the storage values: each output is a random 12-byte IV and the ciphertext. The
 * AES key is kept wrapped by the key cipher in the FlutterSecureKeyStorage preferences.
 */
public final class StorageCipher {
    public final Key key;
    public final Cipher cipher;
    private final SecureRandom random = new SecureRandom();

    public StorageCipher(Context context, KeyCipher keyCipher, String keyName, Cipher cipher) throws Exception {
        SharedPreferences keys = context.getSharedPreferences("FlutterSecureKeyStorage", Context.MODE_PRIVATE);
        String wrapped = keys.getString(keyName, null);
        if (wrapped != null) {
            key = keyCipher.unwrapKey(Base64.decode(wrapped, 0));
        } else {
            byte[] raw = new byte[16];
            random.nextBytes(raw);
            SecretKeySpec created = new SecretKeySpec(raw, "AES");
            // commit writes synchronously, so the wrapped key is saved before the new key is first
            // used.
            keys.edit().putString(keyName, Base64.encodeToString(keyCipher.wrapKey(created), 0)).commit();
            key = created;
        }
        this.cipher = cipher != null ? cipher : Cipher.getInstance("AES/GCM/NoPadding");
    }

    public byte[] encrypt(byte[] input) throws Exception {
        byte[] iv = new byte[12];
        // A new random IV on every call keeps GCM from reusing an IV under the same key.
        random.nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(input);
        // Example: 5 input bytes seal to 21 bytes (the 5 plus a 16-byte tag), so the output is 12
        // + 21 = 33 bytes.
        byte[] output = new byte[12 + sealed.length];
        System.arraycopy(iv, 0, output, 0, 12);
        System.arraycopy(sealed, 0, output, 12, sealed.length);
        return output;
    }

    public byte[] decrypt(byte[] input) throws Exception {
        // input must hold at least 12 bytes: the first 12 are the IV and the rest is ciphertext
        // and tag. A wrong key or altered bytes make doFinal throw.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, input, 0, 12));
        return cipher.doFinal(input, 12, input.length - 12);
    }
}
