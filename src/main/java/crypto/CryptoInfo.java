/*
 * Owns one platform crypto info object, which is created with this object and never replaced.
 */
package crypto;

import android.media.MediaCodec;

/** How a sample is encrypted, held in the platform's form for queueing secure input buffers. */
public final class CryptoInfo {
    public final MediaCodec.CryptoInfo platformInfo = new MediaCodec.CryptoInfo();
}
