/*
 * An immutable record of a deterministic AEAD key's size in bytes and its prefix variant; neither
 * is checked here.
 */
package keyset;

/** The parameters a deterministic AEAD key is built with: its size in bytes and its output prefix variant. */
public final class KeyTemplate {
    public final int keySizeBytes;
    public final KeyVariant variant;

    public KeyTemplate(int keySizeBytes, KeyVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
