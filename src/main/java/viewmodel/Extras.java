/*
 * Holds extras in an insertion-ordered map from key to value, open to subclasses.
 */
package viewmodel;

import java.util.LinkedHashMap;

/** Extras handed to a view model factory, by key. */
public abstract class Extras {
    public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
}
