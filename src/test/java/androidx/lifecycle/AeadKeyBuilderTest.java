/*
 * Tests the v0_2 builder's four AES key kinds. It checks the output prefix each variant yields and
 * the GeneralSecurityException messages raised when the parameters, the key length or the id
 * disagree. builder wraps a fresh byte array of the requested length, so only sizes and ids matter
 * to the outcomes.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;
import aead.EaxParams;
import aead.GcmKey;
import aead.GcmParams;
import aead.GcmSivParams;
import aead.Variant;
import bytes.Bytes;
import daead.SivParams;
import daead.SivVariant;
import java.security.GeneralSecurityException;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import prefix.OutputPrefixes;
import shared.ValueHolder;

public class AeadKeyBuilderTest {
    /**
     * Passes 39 and true unchanged to every construction, so only params, key length and id vary
     * between cases. The id is null for variants that take no ID.
     */
    static v0_2 builder(Object params, int keySize, Integer id) {
        return new v0_2(params, new ValueHolder(new Bytes(new byte[keySize])), id, 39, true);
    }

    @Test
    public void keysGetTheOutputPrefixOfTheirVariant() {
        GcmKey tink = builder(new GcmParams(16, Variant.GCM_TINK), 16, 0x01020304).buildAesGcmKey();
        // A Tink-variant prefix is a marker byte 1 followed by the id as four big-endian bytes, so
        // 0x01020304 gives 1,1,2,3,4.
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, tink.outputPrefix.data);
        // A Crunchy-variant prefix starts with 0 instead, and id 7 fills the last of the four
        // big-endian bytes.
        assertArrayEquals(new byte[] {0, 0, 0, 0, 7}, builder(new EaxParams(32, Variant.EAX_CRUNCHY), 32, 7).buildAesEaxKey().outputPrefix.data);
        // Variants without a prefix share the one OutputPrefixes.EMPTY instance, hence assertSame
        // rather than a byte comparison.
        assertSame(OutputPrefixes.EMPTY, builder(new GcmSivParams(16, Variant.GCM_SIV_NO_PREFIX), 16, null).buildAesGcmSivKey().outputPrefix);
        // The deterministic SIV key follows the same Tink layout, here with a 64-byte key and id
        // 9.
        assertArrayEquals(new byte[] {1, 0, 0, 0, 9}, builder(new SivParams(64, SivVariant.TINK), 64, 9).buildAesSivKey().outputPrefix.data);
    }

    /**
     * Passes only when the build throws GeneralSecurityException carrying exactly this message.
     */
    static void fails(String message, ThrowingRunnable build) {
        assertEquals(message, assertThrows(GeneralSecurityException.class, build).getMessage());
    }

    @Test
    public void buildersRefuseInconsistentInput() {
        // Missing parameters and key material fail even though the id is null too.
        fails("Cannot build without parameters and/or key material", () -> new v0_2(null, null, null, 39, true).buildAesSivKey());
        // Parameters asking for 32 bytes with a 16-byte key fail on size.
        fails("Key size mismatch", () -> builder(new GcmParams(32, Variant.GCM_TINK), 16, 1).buildAesGcmKey());
        // An ID-requiring variant with a null id fails.
        fails("Cannot create key without ID requirement with parameters with ID requirement", () -> builder(new EaxParams(16, Variant.EAX_TINK), 16, null).buildAesEaxKey());
        // The reverse case, an id given to a variant without an ID requirement, fails with the
        // mirrored message.
        fails("Cannot create key with ID requirement with parameters without ID requirement", () -> builder(new GcmSivParams(16, Variant.GCM_SIV_NO_PREFIX), 16, 5).buildAesGcmSivKey());
    }
}
