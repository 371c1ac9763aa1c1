package e1;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Media player engine stand-in: the HTTP data source factory. Each request carries the headers of
 * its store (d) and follows redirects when c is set.
 */
public final class m_2 implements g_2 {
    public boolean c;
    public final Object d = new t6.d0_2();

    @Override
    public InputStream open(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setInstanceFollowRedirects(c);
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        t6.d0_2 headers = (t6.d0_2) d;
        synchronized (headers) {
            for (Map.Entry<?, ?> header : ((Map<?, ?>) headers.b).entrySet()) {
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
        int status = connection.getResponseCode();
        if (status / 100 != 2) {
            connection.disconnect();
            // Non-2xx answers throw BadStatus here, unlike the engine's own invalid-response
            // exception, which also carries the response headers and body.
            throw new BadStatus(status);
        }
        return connection.getInputStream();
    }

    /** An answer other than 2xx. */
    public static final class BadStatus extends IOException {
        public BadStatus(int status) {
            super("Response code: " + status);
        }
    }
}
