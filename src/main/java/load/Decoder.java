/*
 * Encodes data into a disk cache file and chooses its encode strategy from the options.
 */
package load;

import java.io.File;

/** Writes a decoded resource to a file of the disk cache. */
public interface Decoder {
    /** 2: the transformed resource is what gets written. */
    int getEncodeStrategy(Options options);

    boolean encode(Object data, File file, Options options);
}
