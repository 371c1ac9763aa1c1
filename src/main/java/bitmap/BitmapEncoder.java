/*
 * Compresses a bitmap resource's bitmap into a file and reports whether that worked.
 */
package bitmap;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import load.Options;

/** Writes a bitmap to a file: PNG when it has alpha, else JPEG, at quality 90. */
public final class BitmapEncoder {
    public boolean encode(BitmapResource resource, java.io.File file, Options options) {
        Bitmap bitmap = resource.bitmap;
        // The format follows alpha because JPEG would drop transparency.
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream stream = new FileOutputStream(file)) {
            return bitmap.compress(format, 90, stream);
        } catch (IOException e) {
            Log.d("BitmapEncoder", "Failed to encode Bitmap", e);
            return false;
        }
    }
}
