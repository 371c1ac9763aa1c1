/*
 * One shared instance stands for "no result", and the private constructor keeps it the only one.
 */
package base;

/** The single value returned by functions that have no result. */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
