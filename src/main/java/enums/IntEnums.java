/*
 * Maps int-coded enum constants to ordinals and back.
 */
package enums;

/** Enums kept as ints: the constants of an enum of n values are 1 to n, in declaration order. */
public final class IntEnums {
    /** The constants 1 to count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int index = 0; index < count; index++) {
            // The constant with value index + 1 sits at index, so values(3) is {1, 2, 3}.
            values[index] = index + 1;
        }
        return values;
    }

    /** The declaration index of a constant. */
    public static int ordinal(int value) {
        // The inverse of values: ordinal(3) is 2; no range check is made, so ordinal(0) gives -1.
        return value - 1;
    }
}
