/*
 * Counts finished frames and records, for the last one, whether image readers drew the platform
 * views.
 */
package io.flutter.plugin.platform;

/**
 * The platform views' side of a drawn frame. e(b) ends a frame; b tells whether image readers
 * drew the platform views in it.
 */
public class p_2 {
    public int finishedFrames;
    public boolean imageReaderFrame;

    public void e(boolean usedImageReaders) {
        this.finishedFrames++;
        // Overwritten on every frame, so it reflects only the newest one.
        this.imageReaderFrame = usedImageReaders;
    }
}
