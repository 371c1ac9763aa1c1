package e1;

/** Media player engine stand-in: a data source factory; it opens the media at a uri. */
public interface g_2 {
    /**
     * This stub's factory opens the uri and returns its stream at once, unlike the engine's
     * factory, which makes a data source that is opened later.
     */
    java.io.InputStream open(android.net.Uri uri) throws java.io.IOException;
}
