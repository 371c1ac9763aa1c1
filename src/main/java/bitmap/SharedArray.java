/*
 * buffer is volatile so that every thread reading the stream sees a replaced array.
 */
package bitmap;

/** The buffer of a buffered image stream and how far back a mark may be reset. */
public final class SharedArray {
    public volatile byte[] buffer;
    public int markLimit;

    public SharedArray(byte[] buffer) {
        this.buffer = buffer;
    }
}
