/*
 * The mutable fields a Format is built from; both mime types start null.
 */
package media;

/** The fields of a Format to build; the subsample offset starts unset (Long.MAX_VALUE). */
public final class FormatBuilder {
    public String containerMimeType;
    public String sampleMimeType;
    public long subsampleOffsetUs = Long.MAX_VALUE;
}
