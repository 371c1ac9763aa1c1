/*
 * An immutable track format copied from a builder; buildUpon copies the three fields back into a
 * new builder, so a variant can change some of them and be built again.
 */
package media;

/** An immutable track format; buildUpon gives a builder to derive another. */
public final class Format {
    public final String containerMimeType;
    public final String sampleMimeType;
    public final long subsampleOffsetUs;

    public Format(FormatBuilder builder) {
        this.containerMimeType = builder.containerMimeType;
        this.sampleMimeType = builder.sampleMimeType;
        // Values are copied at construction, so later changes to the builder do not affect this
        // format.
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
    }

    public FormatBuilder buildUpon() {
        FormatBuilder builder = new FormatBuilder();
        builder.containerMimeType = containerMimeType;
        builder.sampleMimeType = sampleMimeType;
        builder.subsampleOffsetUs = subsampleOffsetUs;
        return builder;
    }
}
