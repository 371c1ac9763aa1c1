/*
 * Abstracts content that a keyboard commits, so one interface serves implementations with or
 * without a platform object behind them.
 */
package content;

import android.content.ClipDescription;
import android.net.Uri;

/** Content a keyboard offers: its uri, description and link. */
public interface InputContentInfoImpl {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    /** The platform's object, or null where there is none. */
    Object getInputContentInfo();

    void requestPermission();
}
