/*
 * LinkedHashSet keeps models in insertion order and ignores duplicates by equals.
 */
package savedstate;

import java.util.LinkedHashSet;

/** The saved state registry of an owner: the view models whose state it keeps. */
public final class StateRegistry {
    public final LinkedHashSet<Object> models = new LinkedHashSet<>();
}
