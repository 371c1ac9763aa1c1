/*
 * An immutable record of one stream event message; every field is set once in the constructor, and
 * data is the caller's array, held without copying.
 */
package metadata;

/** An event message of a media stream: scheme and value name its kind, data is its payload. */
public final class MessageHeader {
    public final String scheme;
    public final String value;
    public final long duration;
    public final long id;
    public final byte[] data;

    public MessageHeader(String scheme, String value, long duration, long id, byte[] data) {
        this.scheme = scheme;
        this.value = value;
        this.duration = duration;
        this.id = id;
        this.data = data;
    }
}
