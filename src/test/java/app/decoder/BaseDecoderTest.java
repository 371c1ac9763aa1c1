/*
 * Drives BaseDecoder through a TimeDecoder subclass that turns each input's time into a one-line
 * subtitle. Inputs are taken from the decoder's pool, filled and queued back, and output appears
 * only once the position reaches an input's time. Decoding follows time order rather than queue
 * order. Output buffers come from a limited pool that is refilled by release, inputs before the
 * output start time are dropped, and flush returns every input buffer to the pool.
 */
package app.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDecoderTest {
    /** Makes a subtitle naming the input's time, except for inputs at 3000 us. */
    static final class TimeDecoder extends BaseDecoder {
        /**
         * Holds the time of the last decoded input. hasNewSubtitle and createSubtitle read it, so
         * they describe the most recent decode.
         */
        long decodedUs;

        @Override
        public void decodeInputBuffer(TimedBuffer inputBuffer) {
            decodedUs = inputBuffer.timeUs;
        }

        @Override
        public boolean hasNewSubtitle() {
            return decodedUs != 3000;
        }

        @Override
        public DecodedSubtitle createSubtitle() {
            return new DecodedSubtitle(List.of("at " + decodedUs));
        }
    }

    private static void queue(TimeDecoder decoder, long timeUs, int flags) {
        // A buffer must come from the decoder's own pool before it can be queued back.
        TimedBuffer buffer = (TimedBuffer) decoder.dequeueInputBuffer();
        buffer.timeUs = timeUs;
        buffer.flags = flags;
        decoder.queueInputBuffer(buffer);
    }

    @Test
    public void decodesInOrderWithOffsetsEndOfStreamAndFlush() {
        TimeDecoder decoder = new TimeDecoder();
        // Queued out of time order, decoded in time order.
        queue(decoder, 4000, 0);
        queue(decoder, 1000, 0);
        queue(decoder, 3000, 0);
        queue(decoder, 5000, 4);
        decoder.setPositionUs(500);
        // At 500 us no queued input is due yet, so no output is produced.
        assertNull(decoder.dequeueOutputBuffer());
        decoder.setPositionUs(5000);
        OutputBuffer first = decoder.dequeueOutputBuffer();
        assertEquals(1000, first.getEventTime(0));
        // The event sits at index 0 and at time 1000. A query at 1500 includes it, while one at
        // 900 comes before it and returns nothing.
        assertEquals(0, first.getNextEventIndex(500));
        assertEquals(List.of("at 1000"), first.getEventsAt(1500));
        assertEquals(List.of(), first.getEventsAt(900));
        // The input at 3000 gives no subtitle and is passed over.
        assertEquals(List.of("at 4000"), decoder.dequeueOutputBuffer().getEventsAt(4000));
        // Both output buffers are out until one is released to the pool.
        assertNull(decoder.dequeueOutputBuffer());
        first.release();
        OutputBuffer end = decoder.dequeueOutputBuffer();
        // The end-of-stream flag 4 from the last input is carried onto an output buffer that has
        // no stream.
        assertEquals(4, end.flags & 4);
        assertNull(end.stream);
        // Inputs before the output start are dropped; flush takes back the rest.
        decoder.setOutputStartTimeUs(2000);
        queue(decoder, 1000, 0);
        // An input at 1000, before the 2000 start, is dropped instead of queued.
        assertTrue(decoder.queuedInputBuffers.isEmpty());
        queue(decoder, 2000, 0);
        decoder.dequeueInputBuffer();
        decoder.flush();
        // Flush brings all ten input buffers back, including the one taken but never queued, and
        // clears currentInput.
        assertEquals(10, decoder.availableInputBuffers.size());
        assertNull(decoder.currentInput);
    }
}
