/*
 * Holds the two values an AEAD key is built from, a key size in bytes and an AeadVariant, both
 * fixed in the constructor.
 */
package aead;

/** The parameters an AEAD key is built with: its size in bytes and its output prefix variant. */
public final class AeadParameters {
    public final int keySizeBytes;
    public final AeadVariant variant;

    public AeadParameters(int keySizeBytes, AeadVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
