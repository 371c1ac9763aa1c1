package t6;

/**
 * Media player engine stand-in in two roles: a request header store (b the headers, c a cached
 * snapshot), and the default data source factory (b the context, c the upstream factory it opens
 * through).
 */
public final class d0_2 implements e1.g_2 {
    public Object b;
    public Object c;

    public d0_2() {
        b = new java.util.HashMap<>();
    }

    public d0_2(android.content.Context context, e1.g_2 upstream) {
        b = context;
        c = upstream;
    }

    @Override
    public java.io.InputStream open(android.net.Uri uri) throws java.io.IOException {
        return ((e1.g_2) c).open(uri);
    }
}
