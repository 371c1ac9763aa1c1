/*
 * Lists the three ways the ciphertexts of an AEAD key can be prefixed.
 */
package aead;

/** How ciphertexts of an AEAD key are prefixed. */
public enum AeadVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
