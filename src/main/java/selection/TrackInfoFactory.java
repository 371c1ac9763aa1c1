/*
 * Implementations turn a renderer's track group and its support values into an immutable list of
 * track infos.
 */
package selection;

import collect.ImmutableSeqList;

import media.TrackGroupInfo;

/** Makes the track infos of one group for a renderer. */
public interface TrackInfoFactory {
    ImmutableSeqList create(int rendererIndex, TrackGroupInfo trackGroup, int[] trackSupport);
}
