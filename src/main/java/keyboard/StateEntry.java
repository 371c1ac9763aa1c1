/*
 * A base responder holding a map from each held physical key to its logical key.
 */
package keyboard;

import java.util.HashMap;

/** The responder that keeps which keys are down: physical key to logical key. */
public abstract class StateEntry implements Element {
    public final HashMap<Long, Long> pressedKeys = new HashMap<>();
}
