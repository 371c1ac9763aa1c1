package res;

import android.util.TypedValue;

public final class ResourcesHelper {
    /** One reusable TypedValue per thread. */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    private ResourcesHelper() {
    }
}
