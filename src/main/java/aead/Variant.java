/*
 * One enum covers three key types, each with a TINK, a CRUNCHY and a NO_PREFIX variant, in that
 * order.
 */
package aead;

/** The output prefix variants of the AES-EAX, AES-GCM and AES-GCM-SIV keys. */
public enum Variant {
    EAX_TINK, EAX_CRUNCHY, EAX_NO_PREFIX,
    GCM_TINK, GCM_CRUNCHY, GCM_NO_PREFIX,
    GCM_SIV_TINK, GCM_SIV_CRUNCHY, GCM_SIV_NO_PREFIX
}
