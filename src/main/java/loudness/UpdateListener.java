/*
 * NO_OP returns the given bundle, so parameters pass through unchanged.
 */
package loudness;

import android.os.Bundle;

/** Adjusts the loudness parameters before a codec gets them. */
public interface UpdateListener {
    UpdateListener NO_OP = parameters -> parameters;

    Bundle onUpdate(Bundle parameters);
}
