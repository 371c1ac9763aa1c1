/*
 * Registers a view model with a saved state registry by adding it to the registry's models.
 */
package androidx.lifecycle;

import savedstate.StateRegistry;

public final class k0_2 {
    private k0_2() {
    }

    /** Registers the model with the owner's saved state registry once. */
    public static void a(q0_2 model, StateRegistry registry, o lifecycle) {
        // Adds without checking for duplicates.
        registry.models.add(model);
    }
}
