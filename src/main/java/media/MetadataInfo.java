package media;

/** Metadata of the playing item. */
public final class MetadataInfo {
}
