/*
 * A map key pairing two classes. equals and hashCode both use the pair, so it works as a HashMap
 * key, and toString gives text such as "String with primitive type: Integer".
 */
package registry;

import java.util.Objects;

/** A key type together with a primitive type; equal when both are. */
public final class TypeKey {
    public final Class keyType;
    public final Class primitiveType;

    /**
     * Both arguments must be non-null, since equals and toString call methods on them.
     */
    public TypeKey(Class keyType, Class primitiveType) {
        this.keyType = keyType;
        this.primitiveType = primitiveType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeKey && ((TypeKey) other).keyType.equals(keyType) && ((TypeKey) other).primitiveType.equals(primitiveType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyType, primitiveType);
    }

    @Override
    public String toString() {
        return keyType.getSimpleName() + " with primitive type: " + primitiveType.getSimpleName();
    }
}
