/*
 * Holds fixed arrays of attribute resource ids, one array per styled element: color state list
 * items, font families and their fonts, and gradient colors with their items.
 */
package app.attrs;

public abstract class AttrIds{
    public static final int[] colorStateListItemAttrs={16843173,16843551,16844359,2130903085,2130903617};
    public static final int[] fontFamilyAttrs={2130903522,2130903523,2130903524,2130903525,2130903526,2130903527,2130903528,2130903529};
    public static final int[] fontFamilyFontAttrs={16844082,16844083,16844095,16844143,16844144,2130903520,2130903530,2130903531,2130903532,2130904171};
    /**
     * Each of these three ids also appears in fontFamilyAttrs or fontFamilyFontAttrs.
     */
    public static final int[] fontExtraAttrs={2130903528,2130903529,2130903531};
    public static final int[] gradientColorAttrs={16843165,16843166,16843169,16843170,16843171,16843172,16843265,16843275,16844048,16844049,16844050,16844051};
    /**
     * The first id here is also the first entry of colorStateListItemAttrs.
     */
    public static final int[] gradientColorItemAttrs={16843173,16844052};
}
