/*
 * Holds font resource ids in document order; the list starts empty and stays so when no tag
 * qualifies.
 */
package res;

/** A parsed font-family resource: the font resources it lists. */
public final class FontFamilyEntry {
    public final java.util.ArrayList<Integer> fonts = new java.util.ArrayList<>();
}
