/*
 * Turns a font provider's results into Typefaces by copying the font data to a temporary cache
 * file.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import fonts.FontInfo;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Makes typefaces from fonts that a font provider returned. */
public final class TypefaceCompatHelper {
    public static final TypefaceCompatHelper impl = new TypefaceCompatHelper();

    /**
     * The first font with result code 0 is copied to a cache file and read from there; null when
     * there is none or it cannot be read.
     */
    public Typeface k(Context context, FontInfo[] fonts, int style) {
        for (FontInfo font : fonts) {
            // Fonts with a non-zero result code are skipped.
            if (font.resultCode != 0) {
                continue;
            }
            // The name holds the process and thread ids, so two threads never write the same file.
            File file = new File(context.getCacheDir(), ".font" + android.os.Process.myPid() + "-" + Thread.currentThread().getId());
            try (InputStream input = context.getContentResolver().openInputStream(font.uri)) {
                // REPLACE_EXISTING overwrites any file left under the same name.
                Files.copy(input, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return Typeface.create(Typeface.createFromFile(file), style);
            } catch (Exception e) {
                // A failure on the first usable font returns null without trying the fonts after
                // it.
                return null;
            } finally {
                // This runs on every exit, including after the return, so no cache file is kept.
                file.delete();
            }
        }
        return null;
    }
}
