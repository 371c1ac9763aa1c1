/*
 * Creates typefaces from font resources and caches them. createFromFamily loads the family's first
 * font through createFromFontFile, stores it under cacheKey in a memory cache built with 16, and
 * reports through the FontCallback.
 */
package typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import cache.MemoryCache;

import playback.CallbackRunnable;

import res.FontFamilyEntry;

import util.FontCallback;

/** Loads typefaces of font resources, cached by resource, path, cookie and style. */
public final class TypefaceHelper {
    public static final MemoryCache cache = new MemoryCache(16);
    public static final TypefaceHelper impl = new TypefaceHelper();

    public static String cacheKey(Resources resources, int id, String path, int cookie, int style) {
        // Resource package "app", path "font/a.ttf", cookie 0, id 7 and style 1 give the key
        // "app-font/a.ttf-0-7-1".
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }

    /** The typeface of a font file resource in the style, or null when it cannot be read. */
    public Typeface createFromFontFile(Context context, Resources resources, int id, String path, int style) {
        try {
            // Only id and style are used here; context and path are ignored.
            return Typeface.create(resources.getFont(id), style);
        } catch (RuntimeException exception) {
            return null;
        }
    }

    /** Loads the first font of the family; the result is cached and posted to the callback. */
    public static Typeface createFromFamily(Context context, FontFamilyEntry family, Resources resources, int id, String path, int cookie, int style, FontCallback callback) {
        // A family with no fonts gives null and so counts as a failure.
        Typeface typeface = family.fonts.isEmpty() ? null : impl.createFromFontFile(context, resources, family.fonts.get(0), path, style);
        if (typeface == null) {
            // Failure is reported at once on the calling thread, while success is posted to the
            // main looper.
            callback.onFailed();
            return null;
        }
        // The key uses the family's id, not the id of the font that was loaded.
        cache.put(cacheKey(resources, id, path, cookie, style), typeface);
        new Handler(Looper.getMainLooper()).post(new CallbackRunnable(callback, 13, typeface));
        return typeface;
    }
}
