/*
 * Holds one load's disk strategy; a decode job reaches it through its helper field.
 */
package engine;

/** What a load was asked with. */
public final class DecodeHelper {
    public final DiskStrategy diskStrategy;

    public DecodeHelper(DiskStrategy diskStrategy) {
        this.diskStrategy = diskStrategy;
    }
}
