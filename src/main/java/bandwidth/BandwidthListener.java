/*
 * Wraps one estimator so that a weakly held listener object can reach it.
 */
package bandwidth;

/** Hears the network type for one estimator; NetworkTypeObserver holds it weakly. */
public final class BandwidthListener {
    public final BandwidthEstimator estimator;

    public BandwidthListener(BandwidthEstimator estimator) {
        this.estimator = estimator;
    }
}
