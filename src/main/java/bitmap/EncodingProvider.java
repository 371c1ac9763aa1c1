/*
 * Callbacks come in decode order: first the bounds, then the finished bitmap together with a
 * bitmap pool.
 */
package bitmap;

import android.graphics.Bitmap;

import pool.BitmapPool;

/** Told while a bitmap is decoded from a stream: once its bounds are read, and once it is decoded. */
public interface EncodingProvider {
    void onBoundsObtained();

    void onBitmapDecoded(Bitmap bitmap, BitmapPool pool);
}
