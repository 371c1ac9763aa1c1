/*
 * EMPTY_BUFFER is one shared direct buffer of capacity zero in native byte order, open to every
 * stage.
 */
package playback;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** One stage of the audio sink's processor chain. */
public interface AudioProcessor {
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
}
