/*
 * Holds the size and prefix variant of an AES-GCM-SIV key; hasIdRequirement works out from the
 * variant alone whether an ID is needed.
 */
package aead;

/** The key size and output prefix variant of an AES-GCM-SIV key. */
public final class GcmSivParams {
    public final int keySizeBytes;
    public final Variant variant;

    public GcmSivParams(int keySizeBytes, Variant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    /** Keys with an output prefix must carry an ID. */
    public boolean hasIdRequirement() {
        // True for every variant except GCM_SIV_NO_PREFIX, so GCM_SIV_TINK and GCM_SIV_CRUNCHY
        // both need an ID.
        return variant != Variant.GCM_SIV_NO_PREFIX;
    }
}
