/*
 * Holds a group's format array as given and caches its length; a call with no formats gives length
 * 0.
 */
package media;

/** A group of tracks that carry the same content in different formats. */
public final class TrackGroupInfo {
    public final int length;
    public final Object[] formats;

    public TrackGroupInfo(Object... formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
