/*
 * Stores the clip, source, link and extras in fields. build returns the builder itself as the
 * payload, which ViewContentHelper casts back to read the clip.
 */
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** The payload of devices older than API 31, which lack android.view.ContentInfo. */
public final class LegacyContentInfoBuilder implements ContentInfoBuilder {
    /**
     * The clip and source have no setter here; callers assign these fields directly.
     */
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object build() {
        return this;
    }
}
