/*
 * loadUri returns an untyped result and reports load failures as IOException.
 */
package resolver;

import android.net.Uri;

import datasource.LoadOptions;

import java.io.IOException;

/** Loads the resource a uri names. */
public interface UriResolver extends y1.o {
    Object loadUri(Uri uri, LoadOptions options) throws IOException;
}
