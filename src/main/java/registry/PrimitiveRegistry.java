/*
 * Two raw HashMaps, empty at first and not synchronized, so callers cast values on lookup.
 */
package registry;

import java.util.HashMap;

/** The primitive constructors by TypeKey, and the primitive wrappers by primitive type. */
public final class PrimitiveRegistry {
    public final HashMap constructorMap = new HashMap();
    public final HashMap wrapperMap = new HashMap();
}
