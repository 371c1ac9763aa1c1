/*
 * Adapts the ContentInfoBuilder interface to the platform's ContentInfo.Builder. The two-argument
 * constructor creates that builder from a clip and a source, and setLinkUri, setExtras and build
 * forward to it. Each forwarding method casts impl, so each throws ClassCastException when impl
 * holds anything else.
 */
package widget;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import content.ContentInfoBuilder;

/**
 * Wraps impl, which is either the content a keyboard offers (a content.InputContentInfoImpl) or,
 * from API 31, the platform's builder of a content payload.
 */
public final class ContentWrapper implements ContentInfoBuilder {
    /**
     * Only a ContentInfo.Builder can serve the three builder methods; any other object can only be
     * stored and read back.
     */
    public final Object impl;

    public ContentWrapper(Object impl) {
        this.impl = impl;
    }

    /**
     * The source is passed through unchanged to the platform builder.
     */
    public ContentWrapper(ClipData clip, int source) {
        this.impl = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) this.impl).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) this.impl).setExtras(extras);
    }

    @Override
    public Object build() {
        return ((ContentInfo.Builder) this.impl).build();
    }
}
