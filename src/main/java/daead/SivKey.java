/*
 * Immutable record of an AES-SIV key's parts, all fixed at construction. The constructor stores
 * its arguments as given, without checking them against params.
 */
package daead;

import bytes.Bytes;
import shared.ValueHolder;

/** An AES-SIV key: its parameters, key bytes, output prefix and ID. */
public final class SivKey {
    public final SivParams params;
    public final ValueHolder keyBytes;
    public final Bytes outputPrefix;
    /**
     * This is an Integer, so null can stand for a key with no ID.
     */
    public final Integer idRequirement;

    public SivKey(SivParams params, ValueHolder keyBytes, Bytes outputPrefix, Integer idRequirement) {
        this.params = params;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
