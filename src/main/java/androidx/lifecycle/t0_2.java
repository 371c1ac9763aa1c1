/*
 * The factory contract for view models; o0_2 implements both ways of creating them.
 */
package androidx.lifecycle;

import viewmodel.MutableExtras;

/** Creates view models: a from the class alone, b with creation extras. */
public interface t0_2 {
    q0_2 a(Class modelClass);

    q0_2 b(Class modelClass, MutableExtras extras);
}
