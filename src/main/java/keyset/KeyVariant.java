/*
 * Lists the three output prefix choices for the ciphertexts of a key.
 */
package keyset;

/** How ciphertexts of a deterministic AEAD key are prefixed. */
public enum KeyVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
