/*
 * volatile makes an exception written by the reading thread visible to other threads.
 */
package util;

/** Holds the IOException an image stream met while it was read, if any. */
public final class DataFetcherHolder {
    public volatile java.io.IOException exception;
}
