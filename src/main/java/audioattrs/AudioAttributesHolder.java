/*
 * An immutable holder of one audio content type, set at construction.
 */
package audioattrs;

/** The attributes of the audio being played; content type 1 is speech. */
public final class AudioAttributesHolder {
    public final int contentType;

    public AudioAttributesHolder(int contentType) {
        this.contentType = contentType;
    }
}
