/*
 * Keeps an owner's view models by string key, in insertion order.
 */
package androidx.lifecycle;

import java.util.LinkedHashMap;

/** The view models of an owner, by key (a). */
public class w0_2 {
    public final LinkedHashMap<String, q0_2> a = new LinkedHashMap<>();
}
