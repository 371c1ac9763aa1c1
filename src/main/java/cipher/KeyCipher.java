/*
 * Implementations wrap a new AES key for storage, unwrap it again on later starts, delete their
 * keystore key and may supply the cipher to use.
 */
package cipher;

import android.content.Context;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Wraps and unwraps the storage's AES key with a keystore key. */
public interface KeyCipher {
    byte[] wrapKey(SecretKeySpec key) throws Exception;

    Key unwrapKey(byte[] wrappedKey) throws Exception;

    void deleteKey() throws Exception;

    /** A cipher the key cipher provides itself, or null. */
    Cipher getCipher(Context context);
}
