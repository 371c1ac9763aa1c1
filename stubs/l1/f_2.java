package l1;

/** Media player engine stand-in: the DRM session manager (a is the one without DRM) and its provider. */
public final class f_2 {
    public static final f_2 a = new f_2();

    /** The manager for a media item: none supports DRM here. */
    public f_2 a(z0.x_2 mediaItem) {
        // Gives the no-DRM manager for every item, whereas ExoPlayer's provider builds a DRM
        // session manager for an item that carries a DRM configuration.
        return a;
    }
}
