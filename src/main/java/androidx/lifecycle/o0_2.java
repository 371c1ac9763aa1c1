/*
 * Builds view models by reflection: a calls the class's no-argument constructor, and b does the
 * same and then registers the new model with the saved state registry through k0_2.
 */
package androidx.lifecycle;

import savedstate.StateRegistry;

import viewmodel.MutableExtras;

/**
 * Creates view models through their no-argument constructor for an owner with a lifecycle (d)
 * and a saved state registry (e).
 */
public final class o0_2 implements t0_2 {
    public final o d;
    public final StateRegistry e;

    public o0_2(o lifecycle, StateRegistry registry) {
        this.d = lifecycle;
        this.e = registry;
    }

    @Override
    public q0_2 a(Class modelClass) {
        try {
            // Fails if the class has no accessible no-argument constructor or cannot be
            // instantiated; a class that is not a q0_2 gives a ClassCastException.
            return (q0_2) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException exception) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, exception);
        }
    }

    @Override
    public q0_2 b(Class modelClass, MutableExtras extras) {
        q0_2 model = a(modelClass);
        // Registration comes after creation, so a model whose constructor throws is never
        // registered.
        k0_2.a(model, e, d);
        return model;
    }
}
