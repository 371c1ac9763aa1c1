/*
 * Single-method interface to which output buffers are released.
 */
package render;

import app.decoder.OutputBuffer;

/** Takes back released output buffers. */
public interface OutputBufferOwner {
    void releaseOutputBuffer(OutputBuffer buffer);
}
