/*
 * Starts empty, unsorted and with no weight; all four fields are public and are changed by the
 * code that fills the window.
 */
package bandwidth;

import java.util.ArrayList;

/** Weighted bitrate samples from which the estimate is taken. sortOrder -1 means unsorted. */
public final class PercentileWindow {
    public int nextIndex;
    public final ArrayList<Object> samples = new ArrayList<>();
    public int sortOrder = -1;
    public int totalWeight;
}
