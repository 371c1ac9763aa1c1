/*
 * Source contract for streams built on manifests.
 */
package source;

import resolver.UriResolver;

/** Gives the loaders of a stream's manifests: the first one, and one for a selected track. */
public interface MediaSource extends n1.s_2 {
    UriResolver getSource();

    /**
     * Given the selection and the track's last loaded manifest, this returns the track's loader.
     */
    UriResolver createPeriod(TrackSelection selection, TrackFormat format);
}
