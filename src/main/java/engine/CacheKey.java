/*
 * Wraps a model as a cache key: equality and hash are the model's own, and the digest bytes are
 * the UTF-8 text of String.valueOf(model).
 */
package engine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import load.DigestUpdater;

/** The key of a model: equal when the models are, digested as the model's text. */
public final class CacheKey implements DigestUpdater {
    public final Object model;

    public CacheKey(Object model) {
        this.model = model;
    }

    @Override
    public void updateDigest(MessageDigest digest) {
        // The digest depends only on the text, so different models that print alike add the same
        // bytes.
        digest.update(String.valueOf(model).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CacheKey && ((CacheKey) other).model.equals(model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
