/*
 * Keeps whatever was last passed to w and x. Each call overwrites its own field and leaves the
 * other alone, so both a failure and a repo can be set at once. The static helpers don't use this
 * state.
 */
package com.bumptech.glide;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Hears how an emoji metadata load ended (x: loaded, w: failed) and keeps the outcome. Also holds
 * the static helpers for the music volume (s) and for mapping a font file (v).
 */
public class d_2 {
    public Throwable failure;
    public androidx.fragment.app.v0_2 metadataRepo;

    /** The music stream's volume as a fraction of its maximum. */
    public static double s(AudioManager audioManager) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A zero maximum gives 0.0 instead of a division by zero; for example, volume 5 of a
        // maximum 15 gives about 0.333.
        return max == 0 ? 0.0 : (double) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
    }

    /** Maps the file behind the uri read-only; null when it cannot be opened. */
    public static MappedByteBuffer v(Context context, Uri uri) {
        // The descriptor and the stream are both closed when the method returns; the mapping stays
        // valid after its channel closes.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream input = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = input.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }

    public void w(Throwable throwable) {
        this.failure = throwable;
    }

    public void x(androidx.fragment.app.v0_2 metadataRepo) {
        this.metadataRepo = metadataRepo;
    }
}
