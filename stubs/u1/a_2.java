package u1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.function.BooleanSupplier;

/**
 * Media player engine stand-in: a media source. Loading reads the whole media at the item's uri
 * through its data source factory; the duration is read from an MP4 movie header when there is one.
 * Nothing is decoded.
 */
public abstract class a_2 {
    public final z0.x_2 a;
    public final e1.g_2 b;

    protected a_2(z0.x_2 mediaItem, e1.g_2 dataSourceFactory) {
        a = mediaItem;
        b = dataSourceFactory;
    }

    /** Loads the media while wanted; returns its duration in ms, or the unset time. */
    public long load(BooleanSupplier wanted) throws IOException {
        ByteArrayOutputStream kept = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        // ExoPlayer media sources feed a player. This one reads the stream until it ends or wanted
        // turns false, and yields only a duration.
        try (InputStream in = b.open(a.b.a)) {
            int read;
            while (wanted.getAsBoolean() && (read = in.read(buffer)) >= 0) {
                // The movie header is looked for in the first 8 MiB only.
                if (kept.size() < 8 << 20) {
                    kept.write(buffer, 0, read);
                }
            }
        }
        byte[] bytes = kept.toByteArray();
        for (int i = 0; i + 36 <= bytes.length; i++) {
            if (bytes[i] == 'm' && bytes[i + 1] == 'v' && bytes[i + 2] == 'h' && bytes[i + 3] == 'd') {
                ByteBuffer box = ByteBuffer.wrap(bytes, i + 4, bytes.length - i - 4);
                int version = box.get();
                box.position(box.position() + (version == 1 ? 19 : 11));
                long timescale = box.getInt() & 0xffffffffL;
                long duration = version == 1 ? box.getLong() : box.getInt() & 0xffffffffL;
                return timescale > 0 ? duration * 1000 / timescale : -9223372036854775807L;
            }
        }
        return -9223372036854775807L;
    }
}
