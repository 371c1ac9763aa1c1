/*
 * A value object around a window's display feature list. Equality and hash delegate to the list,
 * so two infos match when their features are equal and in the same order.
 */
package layout;

import java.util.List;

/** The display features of a window, such as folds; equal when the features are. */
public final class LayoutInfo {
    public final List<Object> displayFeatures;

    public LayoutInfo(List<Object> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LayoutInfo && displayFeatures.equals(((LayoutInfo) other).displayFeatures);
    }

    @Override
    public int hashCode() {
        return displayFeatures.hashCode();
    }
}
