/*
 * Holds the size and prefix variant of an AES-EAX key; hasIdRequirement works out from the variant
 * alone whether an ID is needed.
 */
package aead;

/** The key size and output prefix variant of an AES-EAX key. */
public final class EaxParams {
    public final int keySizeBytes;
    public final Variant variant;

    public EaxParams(int keySizeBytes, Variant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    /** Keys with an output prefix must carry an ID. */
    public boolean hasIdRequirement() {
        // True for every variant except EAX_NO_PREFIX, so EAX_TINK and EAX_CRUNCHY both need an
        // ID.
        return variant != Variant.EAX_NO_PREFIX;
    }
}
