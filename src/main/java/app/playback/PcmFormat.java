/*
 * An immutable PCM format; NOT_SET, with all fields at -1, stands for no format. There is no
 * equals override, so two formats with the same values are distinct objects.
 */
package app.playback;

/** The sample rate, channel count and encoding of PCM audio. */
public final class PcmFormat {
    public static final PcmFormat NOT_SET = new PcmFormat(-1, -1, -1);
    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public PcmFormat(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }

    @Override
    public String toString() {
        // For example, 44100, 2 and 2 print as PcmFormat[sampleRate=44100, channelCount=2,
        // encoding=2].
        return "PcmFormat[sampleRate=" + sampleRate + ", channelCount=" + channelCount + ", encoding=" + encoding + "]";
    }
}
