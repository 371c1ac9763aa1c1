/*
 * Cache keys add their identifying bytes to a MessageDigest through updateDigest.
 */
package load;

import java.security.MessageDigest;

/** A cache key: equal keys add the same bytes to a digest. */
public interface DigestUpdater {
    void updateDigest(MessageDigest digest);
}
