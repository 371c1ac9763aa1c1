/*
 * Holds the state of a bandwidth estimate: the current bitrate, running totals, the sample window
 * and the last reported sample. The constructor seeds bitrateEstimate from initialBitrate(0),
 * which falls to the default case, so a new estimator starts at 1,000,000 bits per second.
 * reportSample only records its arguments, and nothing here works out a new estimate from them.
 */
package bandwidth;

import android.content.Context;

/**
 * Estimates the bitrate from transfer samples, in bits per second. Until samples arrive, the
 * estimate is the default for the network type. The last reported sample is kept.
 */
public final class BandwidthEstimator {
    public long bitrateEstimate;
    public final Context context;
    public String countryCode;
    public int networkType;
    public final PercentileWindow percentiles = new PercentileWindow();
    public long reportedBitrate;
    public long reportedBytes;
    public int reportedElapsedMs;
    public boolean resetOnNetworkChange;
    public long sampleBytes;
    public long sampleStartMs;
    public int streamCount;
    public long totalBytes;
    public long totalElapsedMs;

    public BandwidthEstimator(Context context, boolean resetOnNetworkChange) {
        this.context = context;
        this.resetOnNetworkChange = resetOnNetworkChange;
        this.bitrateEstimate = initialBitrate(0);
    }

    /** The default estimate for a network type (see mediautil.NetworkTypeObserver). */
    public long initialBitrate(int networkType) {
        // Any type not listed, 0 included, gets the 1,000,000 default; the result depends only on
        // the argument, never on the networkType field.
        switch (networkType) {
            case 2:
                return 6_000_000L;
            case 3:
                return 100_000L;
            case 4:
                return 700_000L;
            case 5:
                return 3_000_000L;
            case 7:
                return 10_000_000L;
            case 9:
                return 15_000_000L;
            default:
                return 1_000_000L;
        }
    }

    /** Reports a transfer sample with the estimate that follows it. */
    public void reportSample(int elapsedMs, long bytes, long bitrate) {
        // Each report overwrites the previous one, so no history of samples is kept here.
        this.reportedElapsedMs = elapsedMs;
        this.reportedBytes = bytes;
        this.reportedBitrate = bitrate;
    }
}
