/*
 * Immutable AES-SIV parameters; the variant decides whether keys need an ID.
 */
package daead;

/** The key size and output prefix variant of an AES-SIV key. */
public final class SivParams {
    public final int keySizeBytes;
    public final SivVariant variant;

    public SivParams(int keySizeBytes, SivVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    /** Keys with an output prefix must carry an ID. */
    public boolean hasIdRequirement() {
        // TINK and CRUNCHY both give true; only NO_PREFIX gives false.
        return variant != SivVariant.NO_PREFIX;
    }
}
