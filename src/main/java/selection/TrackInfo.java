/*
 * Immutable record of one track offered to a renderer: which renderer, which group and which index
 * in it, the selection parameters in force and the support value, all stored as passed.
 */
package selection;

import media.TrackGroupInfo;

/** One track of a group, as offered to a renderer, with its support level. */
public final class TrackInfo {
    public final int rendererIndex;
    public final TrackGroupInfo trackGroup;
    public final int trackIndex;
    public final SelectionParameters parameters;
    public final int support;

    public TrackInfo(int rendererIndex, TrackGroupInfo trackGroup, int trackIndex, SelectionParameters parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
