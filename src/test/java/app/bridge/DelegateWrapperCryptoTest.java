/*
 * Exercises DelegateWrapper in four roles, each picked by a different constructor signature:
 * key-size checks with template and spec building, a registry of primitive constructors keyed by
 * type pair, a two-way enum/value mapping, and a preferences writer. Each test reads the outcome
 * through public methods or through the primary and secondary fields, cast to the type that role
 * stores. The variant fields are set directly between calls, so setup order matters: a template or
 * spec builds only once secondary holds a variant and, for role 2, a key size has been validated.
 */
package app.bridge;

import static org.junit.Assert.*;

import aead.AeadVariant;
import keyset.KeyVariant;
import registry.PrimitiveConstructor;
import registry.PrimitiveRegistry;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DelegateWrapperCryptoTest {
    @Test
    public void keySizesAndTemplates() throws Exception {
        DelegateWrapper aead = new DelegateWrapper(1, false);
        // Role 1 rejects 24 bytes and accepts 16. buildKeyTemplate fails while secondary is unset
        // and succeeds once a variant is placed there.
        assertThrows(InvalidAlgorithmParameterException.class, () -> aead.validateKeySize(24));
        aead.validateKeySize(16);
        assertThrows(GeneralSecurityException.class, aead::buildKeyTemplate);
        aead.secondary = AeadVariant.TINK;
        assertEquals(16, aead.buildKeyTemplate().keySizeBytes);
        DelegateWrapper siv = new DelegateWrapper(2, false);
        assertThrows(InvalidAlgorithmParameterException.class, () -> siv.validateKeySize(16));
        siv.secondary = KeyVariant.NO_PREFIX;
        // Here a variant is set but no size has been validated yet, so buildKeySpec fails with
        // exactly this message. After validateKeySize(64) it succeeds and reports 64 bytes.
        GeneralSecurityException missing = assertThrows(GeneralSecurityException.class, siv::buildKeySpec);
        assertEquals("Key size is not set", missing.getMessage());
        siv.validateKeySize(64);
        assertEquals(64, siv.buildKeySpec().keySizeBytes);
    }

    @Test
    public void registryKeepsTheFirstConstructorOfATypePair() throws Exception {
        PrimitiveRegistry registry = new PrimitiveRegistry();
        DelegateWrapper builder = new DelegateWrapper(registry);
        PrimitiveConstructor constructor = new PrimitiveConstructor(String.class, Integer.class);
        builder.registerPrimitiveConstructor(constructor);
        builder.registerPrimitiveConstructor(constructor);
        // The same constructor object can be registered twice. A second object for the same
        // String/Integer pair throws, and the map keeps only the first.
        assertThrows(GeneralSecurityException.class, () -> builder.registerPrimitiveConstructor(new PrimitiveConstructor(String.class, Integer.class)));
        assertEquals(List.of(constructor), List.copyOf(((Map) builder.primary).values()));
    }

    @Test
    public void enumsMapBothWaysAndUnknownOnesFail() throws Exception {
        DelegateWrapper converter = new DelegateWrapper(Map.of(AeadVariant.TINK, 1), Map.of(1, AeadVariant.TINK), 0, false);
        assertEquals(AeadVariant.TINK, converter.mapValueToEnum(1));
        assertEquals(1, converter.mapEnumToValue(AeadVariant.TINK));
        // The value 3 has no entry in the value-to-enum map, so the lookup fails instead of
        // returning null.
        assertThrows(GeneralSecurityException.class, () -> converter.mapValueToEnum(3));
    }

    @Test
    public void keysetPreferencesNeedAName() {
        DelegateWrapper writer = new DelegateWrapper(RuntimeEnvironment.getApplication(), "keyset", "prefs");
        // The editor held in primary commits. A missing name is refused when the wrapper is
        // constructed.
        assertTrue(((android.content.SharedPreferences.Editor) writer.primary).putString("k", "1").commit());
        assertThrows(IllegalArgumentException.class, () -> new DelegateWrapper(RuntimeEnvironment.getApplication(), null, null));
    }
}
