/*
 * Converts PCM buffers in several sample layouts to encoding 2: two bytes per sample, low byte
 * first, as the float and one-byte paths show. onConfigure accepts exactly the encodings that
 * convert handles. convert reads inputFormat.encoding twice, once to size the output and once to
 * pick the copy loop, so the two switches must stay in step.
 */
package app.playback;

import checks.Failures;

import mediautil.MediaUtil;

import java.nio.ByteBuffer;

public final class PcmConverter extends AudioProcessorBase {
    @Override
    public final void convert(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int size = limit - position;
        int encoding = inputFormat.encoding;
        // The output size is two bytes per input sample; for example, 400 input bytes of a 4-byte
        // layout give 200.
        if (encoding != 3) {
            if (encoding != 4) {
                if (encoding != 21) {
                    if (encoding != 22) {
                        if (encoding != 268435456) {
                            if (encoding != 1342177280) {
                                if (encoding == 1610612736) {
                                    size /= 2;
                                } else {
                                    Failures.unexpected();
                                    return;
                                }
                            } else {
                                // Three input bytes become two, so 300 bytes give 200.
                                size = size / 3 * 2;
                            }
                        }
                    } else {
                        size /= 2;
                    }
                } else {
                    size = size / 3 * 2;
                }
            } else {
                size /= 2;
            }
        } else {
            // Each one-byte sample becomes two bytes, so 100 input bytes give 200.
            size *= 2;
        }
        // The output buffer comes from l(size); each loop below writes exactly two bytes per input
        // sample.
        ByteBuffer output = l(size);
        int outputEncoding = inputFormat.encoding;
        if (outputEncoding != 3) {
            if (outputEncoding != 4) {
                if (outputEncoding != 21) {
                    if (outputEncoding != 22) {
                        if (outputEncoding != 268435456) {
                            if (outputEncoding != 1342177280) {
                                if (outputEncoding == 1610612736) {
                                    // Each 4-byte sample yields bytes 1 then 0; bytes 2 and 3 are
                                    // dropped.
                                    while (position < limit) {
                                        output.put(byteBuffer.get(position + 1));
                                        output.put(byteBuffer.get(position));
                                        position += 4;
                                    }
                                } else {
                                    Failures.unexpected();
                                    return;
                                }
                            } else {
                                // Each 3-byte sample yields bytes 1 then 0; byte 2 is dropped.
                                while (position < limit) {
                                    output.put(byteBuffer.get(position + 1));
                                    output.put(byteBuffer.get(position));
                                    position += 3;
                                }
                            }
                        } else {
                            // Each 2-byte sample keeps both bytes but swaps their order.
                            while (position < limit) {
                                output.put(byteBuffer.get(position + 1));
                                output.put(byteBuffer.get(position));
                                position += 2;
                            }
                        }
                    } else {
                        // Each 4-byte sample keeps bytes 2 and 3 in order; bytes 0 and 1 are
                        // dropped.
                        while (position < limit) {
                            output.put(byteBuffer.get(position + 2));
                            output.put(byteBuffer.get(position + 3));
                            position += 4;
                        }
                    }
                } else {
                    // Each 3-byte sample keeps bytes 1 and 2 in order; byte 0 is dropped.
                    while (position < limit) {
                        output.put(byteBuffer.get(position + 1));
                        output.put(byteBuffer.get(position + 2));
                        position += 3;
                    }
                }
            } else {
                while (position < limit) {
                    // The float is clamped to -1..1, scaled and truncated. For example, 0.5
                    // becomes 16383 and is written as 0xFF then 0x3F, while 1.5 clamps to 32767.
                    short sample = (short) (MediaUtil.constrainValue(byteBuffer.getFloat(position), -1.0f, 1.0f) * 32767.0f);
                    output.put((byte) (sample & 255));
                    output.put((byte) ((sample >> 8) & 255));
                    position += 4;
                }
            }
        } else {
            while (position < limit) {
                output.put((byte) 0);
                // The low byte is always 0, and the high byte is the unsigned input minus 128. For
                // example, 128 gives 0x00 0x00, and 255 gives 0x00 0x7F.
                output.put((byte) ((byteBuffer.get(position) & 255) - 128));
                position += 1;
            }
        }
        // Marks the whole input as consumed; flip then makes the written bytes readable from the
        // start.
        byteBuffer.position(byteBuffer.limit());
        output.flip();
    }

    /**
     * Every accepted encoding maps to encoding 2 with the same rate and channel count. Input
     * already in encoding 2 yields NOT_SET, and any other encoding throws
     * UnhandledFormatException.
     */
    @Override
    public final PcmFormat onConfigure(PcmFormat format) throws UnhandledFormatException {
        switch (format.encoding) {
            case 2:
                return PcmFormat.NOT_SET;
            case 3:
            case 4:
            case 21:
            case 22:
            case 268435456:
            case 1342177280:
            case 1610612736:
                return new PcmFormat(format.sampleRate, format.channelCount, 2);
            default:
                throw new UnhandledFormatException(format);
        }
    }
}
