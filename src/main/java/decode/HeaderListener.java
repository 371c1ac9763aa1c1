/*
 * A listener passed to ImageDecoder that applies a requested size once the image's dimensions are
 * known. The options are stored but not read here.
 */
package decode;

import android.graphics.ImageDecoder;

import load.Options;

/** Asks the decoder for the requested size once the image header is read; a size of 0 or less keeps the image's own. */
public final class HeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final Options options;

    public HeaderListener(int width, int height, Options options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // Both sides must be positive: a width of 200 with a height of 0 leaves the decoder's size
        // unchanged.
        if (width > 0 && height > 0) {
            decoder.setTargetSize(width, height);
        }
    }
}
