/*
 * Static helpers for numbers and handlers.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

public final class Util {
    private Util() {
    }

    public static long constrainValue(long value, long min, long max) {
        // A value of 15 with range 0..10 gives 10; when min exceeds max, the result is min.
        return Math.max(min, Math.min(value, max));
    }

    /**
     * The index of the first element above value, or with inclusive of the last element equal to
     * it; array.length when every element is below or equal.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        // The array must be sorted ascending; on a miss, ~index is the insertion point.
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            return ~index;
        }
        // With {1,3,3,5} and 3, the loop stops at index 3 past the run of equal values, giving 2
        // when inclusive and 3 otherwise; a value of 4 gives 3, and 6 gives 4.
        while (++index < array.length && array[index] == value) {
        }
        return inclusive ? index - 1 : index;
    }

    /** A handler on this thread's looper, or the main looper on a thread without one. */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }
}
