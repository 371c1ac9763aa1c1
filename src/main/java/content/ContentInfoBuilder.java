/*
 * Common interface, so callers set the link and extras the same way on every API level and then
 * call build.
 */
package content;

import android.net.Uri;
import android.os.Bundle;

/** Builds the content payload handed to a view. */
public interface ContentInfoBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    /** Returns the payload: an android.view.ContentInfo, or the legacy builder itself. */
    Object build();
}
