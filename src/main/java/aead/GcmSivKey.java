/*
 * Bundles the parameters, key bytes, output prefix and ID of an AES-GCM-SIV key into one holder
 * whose fields are final and set only in the constructor.
 */
package aead;

import bytes.Bytes;
import shared.ValueHolder;

/** An AES-GCM-SIV key: its parameters, key bytes, output prefix and ID. */
public final class GcmSivKey {
    public final GcmSivParams params;
    public final ValueHolder keyBytes;
    public final Bytes outputPrefix;
    /**
     * Boxed, so it can be null.
     */
    public final Integer idRequirement;

    public GcmSivKey(GcmSivParams params, ValueHolder keyBytes, Bytes outputPrefix, Integer idRequirement) {
        this.params = params;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
