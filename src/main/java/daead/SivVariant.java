/*
 * The variants that SivParams compares against NO_PREFIX.
 */
package daead;

/** The output prefix variants of an AES-SIV key. */
public enum SivVariant {
    TINK, CRUNCHY, NO_PREFIX
}
